/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: one
 * ObjectBinding (IDL:seshat/ObjectBinding:1.0), which keeps the bytes it is given.
 */
package standin.seshat;

import com.gallatix.naming.seshat.ObjectBindingHelper;
import com.gallatix.naming.seshat.OctetSeqHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

final class ObjectBindingServant extends SeshatServant
{

    private volatile byte[] data = new byte[0];


    ObjectBindingServant()
    {
        super(ObjectBindingHelper.id());
    }


    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        switch (method)
        {
            case "_get_data":
                OutputStream out = handler.createReply();
                OctetSeqHelper.write(out, data);
                return out;
            case "_set_data":
                data = OctetSeqHelper.read(in);
                return handler.createReply();
            default:
                throw new BAD_OPERATION(method);
        }
    }
}
