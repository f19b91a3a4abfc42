/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: the base
 * of its servants, skeletons of our own that answer the operations the library calls.
 */
package standin.seshat;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract class SeshatServant extends Servant implements InvokeHandler
{

    private final String id;


    SeshatServant(String id)
    {
        this.id = id;
    }


    @Override
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[]
            { id };
    }
}
