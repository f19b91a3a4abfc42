/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: the
 * BalancedGroupFactory (IDL:seshat/BalancedGroupFactory:1.0) that SeshatLeaseManager looks up.
 */
package standin.seshat;

import com.gallatix.naming.seshat.BalancedGroupFactoryHelper;
import com.gallatix.naming.seshat.BalancedGroupHelper;
import com.gallatix.naming.seshat.SelectionType;
import com.gallatix.naming.seshat.SelectionTypeHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

final class BalancedGroupFactoryServant extends SeshatServant
{

    private final GroupStore store;


    BalancedGroupFactoryServant(GroupStore store)
    {
        super(BalancedGroupFactoryHelper.id());
        this.store = store;
    }


    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        switch (method)
        {
            case "getBalancedGroup":
                String name = in.read_string();
                SelectionType type = SelectionTypeHelper.read(in);
                int leaseTime = in.read_ulong();
                Group group = store.getOrCreate(name, type, leaseTime);
                OutputStream out = handler.createReply();
                BalancedGroupHelper.write(out, group.reference(_orb()));
                return out;
            default:
                throw new BAD_OPERATION(method);
        }
    }
}
