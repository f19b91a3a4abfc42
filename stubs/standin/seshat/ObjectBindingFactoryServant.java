/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: the
 * ObjectBindingFactory (IDL:seshat/ObjectBindingFactory:1.0) that ECNStateFactory looks up to store
 * a Serializable.
 */
package standin.seshat;

import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;
import com.gallatix.naming.seshat.ObjectBindingHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

final class ObjectBindingFactoryServant extends SeshatServant
{

    ObjectBindingFactoryServant()
    {
        super(ObjectBindingFactoryHelper.id());
    }


    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        switch (method)
        {
            case "createObjectBinding":
                OutputStream out = handler.createReply();
                ObjectBindingHelper.write(out,
                    ObjectBindingHelper.unchecked_narrow(new ObjectBindingServant()
                        ._this_object(_orb())));
                return out;
            default:
                throw new BAD_OPERATION(method);
        }
    }
}
