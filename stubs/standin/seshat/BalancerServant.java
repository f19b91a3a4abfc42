/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: the
 * Balancer (IDL:seshat/Balancer:1.0), serving the operations that NeferLeaseManager calls.
 */
package standin.seshat;

import com.gallatix.naming.seshat.BalancerHelper;
import com.gallatix.naming.seshat.GroupAlreadyExists;
import com.gallatix.naming.seshat.GroupAlreadyExistsHelper;
import com.gallatix.naming.seshat.InvalidTypeID;
import com.gallatix.naming.seshat.InvalidTypeIDHelper;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.NoSuchGroupHelper;
import com.gallatix.naming.seshat.ObjectGroupHelper;
import com.gallatix.naming.seshat.SelectionType;
import com.gallatix.naming.seshat.SelectionTypeHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

final class BalancerServant extends SeshatServant
{

    private final GroupStore store;


    BalancerServant(GroupStore store)
    {
        super(BalancerHelper.id());
        this.store = store;
    }


    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        OutputStream out;
        try
        {
            switch (method)
            {
                case "createBalancedGroup":
                {
                    String name = in.read_string();
                    SelectionType type = SelectionTypeHelper.read(in);
                    int leaseTime = in.read_ulong();
                    Group group = store.create(name, type, leaseTime);
                    out = handler.createReply();
                    ObjectGroupHelper.write(out, group.info());
                    break;
                }
                case "getBalancedGroupInfo":
                {
                    Group group = store.get(in.read_string());
                    out = handler.createReply();
                    ObjectGroupHelper.write(out, group.info());
                    break;
                }
                case "addObject":
                {
                    String name = in.read_string();
                    org.omg.CORBA.Object obj = in.read_Object();
                    store.get(name).add(_orb(), obj);
                    out = handler.createReply();
                    break;
                }
                case "deleteObject":
                {
                    String name = in.read_string();
                    org.omg.CORBA.Object obj = in.read_Object();
                    int left = store.get(name).remove(_orb(), obj);
                    out = handler.createReply();
                    out.write_ulong(left);
                    break;
                }
                default:
                    throw new BAD_OPERATION(method);
            }
        }
        catch (GroupAlreadyExists e)
        {
            out = handler.createExceptionReply();
            GroupAlreadyExistsHelper.write(out, e);
        }
        catch (NoSuchGroup e)
        {
            out = handler.createExceptionReply();
            NoSuchGroupHelper.write(out, e);
        }
        catch (InvalidTypeID e)
        {
            out = handler.createExceptionReply();
            InvalidTypeIDHelper.write(out, e);
        }
        return out;
    }
}
