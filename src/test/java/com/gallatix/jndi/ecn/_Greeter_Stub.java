/*
 * Client side of Greeter over IIOP: greet writes the name as a String value into a request,
 * invokes it and reads back a String reply.
 */
package com.gallatix.jndi.ecn;

import java.rmi.RemoteException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _Greeter_Stub extends Stub implements Greeter
{
    private static final String[] _type_ids = { "RMI:com.gallatix.jndi.ecn.Greeter:0000000000000000" };

    @Override
    public String[] _ids()
    {
        return _type_ids.clone();
    }

    @Override
    public String greet(String name) throws RemoteException
    {
        InputStream in = null;
        try
        {
            OutputStream out = _request("greet", true);
            ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(name, String.class);
            in = _invoke(out);
            return (String) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(String.class);
        }
        catch (ApplicationException ex)
        {
            // greet declares no user exception, so any application exception is reported as
            // unexpected, with its repository id.
            throw new java.rmi.UnexpectedException(ex.getId());
        }
        catch (RemarshalException ex)
        {
            // The ORB asked for the request to be sent again, so the call starts over.
            return greet(name);
        }
        catch (SystemException ex)
        {
            // System exceptions become RemoteExceptions through the standard mapping.
            throw Util.mapSystemException(ex);
        }
        finally
        {
            // Frees the reply; in is still null if the call failed before a reply came back.
            _releaseReply(in);
        }
    }
}
