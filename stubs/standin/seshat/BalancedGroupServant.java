/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: one
 * BalancedGroup (IDL:seshat/BalancedGroup:1.0), serving the operations that SeshatLeaseManager
 * and ECNObjectFactory call.
 */
package standin.seshat;

import com.gallatix.naming.seshat.BalancedGroupHelper;
import com.gallatix.naming.seshat.InvalidTypeID;
import com.gallatix.naming.seshat.InvalidTypeIDHelper;
import com.gallatix.naming.seshat.NoObjectAvailable;
import com.gallatix.naming.seshat.NoObjectAvailableHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

final class BalancedGroupServant extends SeshatServant
{

    private final Group group;


    BalancedGroupServant(Group group)
    {
        super(BalancedGroupHelper.id());
        this.group = group;
    }


    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        OutputStream out;
        try
        {
            switch (method)
            {
                case "addObject":
                    group.add(_orb(), in.read_Object());
                    out = handler.createReply();
                    break;
                case "removeObject":
                    group.remove(_orb(), in.read_Object());
                    out = handler.createReply();
                    break;
                case "_get_leaseTime":
                    out = handler.createReply();
                    out.write_ulong(group.leaseTime());
                    break;
                case "getObject":
                {
                    org.omg.CORBA.Object obj = group.next();
                    out = handler.createReply();
                    out.write_Object(obj);
                    break;
                }
                default:
                    throw new BAD_OPERATION(method);
            }
        }
        catch (InvalidTypeID e)
        {
            out = handler.createExceptionReply();
            InvalidTypeIDHelper.write(out, e);
        }
        catch (NoObjectAvailable e)
        {
            out = handler.createExceptionReply();
            NoObjectAvailableHelper.write(out, e);
        }
        return out;
    }
}
