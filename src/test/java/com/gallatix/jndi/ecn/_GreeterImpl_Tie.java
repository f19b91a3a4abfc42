/*
 * Server side of an exported GreeterImpl over IIOP: the ORB hands each incoming request to
 * _invoke, which handles only greet. It reads the argument as a String value, calls the target set
 * through setTarget and writes the result into the reply. orb(ORB) connects the tie to an ORB, and
 * deactivate disconnects it and clears both delegate and target.
 */
package com.gallatix.jndi.ecn;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _GreeterImpl_Tie extends ObjectImpl implements Tie
{
    private static final String[] _type_ids = { "RMI:com.gallatix.jndi.ecn.Greeter:0000000000000000" };

    private GreeterImpl target;

    @Override
    public String[] _ids()
    {
        // A copy, so callers can't change the shared array.
        return _type_ids.clone();
    }

    @Override
    public void setTarget(Remote target)
    {
        this.target = (GreeterImpl) target;
    }

    @Override
    public Remote getTarget()
    {
        return target;
    }

    @Override
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    @Override
    public void deactivate()
    {
        _orb().disconnect(this);
        _set_delegate(null);
        target = null;
    }

    @Override
    public ORB orb()
    {
        return _orb();
    }

    @Override
    public void orb(ORB orb)
    {
        orb.connect(this);
    }

    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler reply)
    {
        // Any other operation name is rejected with BAD_OPERATION.
        if (!"greet".equals(method))
        {
            throw new BAD_OPERATION(method);
        }
        String name = (String) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(String.class);
        OutputStream out = reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(target.greet(name), String.class);
        return out;
    }
}
