package com.gallatix.jndi;

import com.gallatix.commons.annotation.CoberturaIgnore;
import com.gallatix.naming.seshat.ObjectBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.ConfigurationException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * CORBA Utils to extract common code into one place and aid in testing.
 * 
 * 
 */
public final class CorbaUtils
{

    private static final CorbaUtils INSTANCE = new CorbaUtils();

    /**
     * Default logger.
     */
    private static final Logger LOGGER = Logger.getLogger(CorbaUtils.class
        .getName());


    /**
     * Return the singleton CORBA Utilities.
     * 
     * @return a {@link CorbaUtils} instance.
     */
    public static CorbaUtils getInstance()
    {
        return INSTANCE;
    }

    private Method toStubMethod;

    private Method connectMethod;

    private Class<?> corbaStubClass;


    /**
     * Get the ORB from the environment, optionally creating a new one.
     * 
     * @param env
     *            the JNDI environment.
     * @param create
     *            whether to initialise a new ORB if none is in the
     *            environment.
     * @return the ORB, or null if none was found and none was created.
     */
    public ORB getOrb(Hashtable<?, ?> env, boolean create)
    {
        ORB orb = (ORB) env.get(JndiKeys.KEY_ORB);
        if (orb == null && create)
        {
            orb = ORB.init(new String[0], new Properties());
        }
        return orb;
    }


    /**
     * Returns a non-null copy of the given environment.
     * 
     * @param original
     *            input to copy.
     * @return a copy of the input environment.
     */
    public Hashtable<Object, Object> copyEnvironment(Hashtable<?, ?> original)
    {
        Hashtable<Object, Object> environment =
            new Hashtable<Object, Object>();
        if (original != null)
        {
            Iterator<?> origIter = original.keySet().iterator();
            while (origIter.hasNext())
            {
                Object key = origIter.next();
                Object value = original.get(key);
                environment.put(key, value);
            }
        }
        return environment;
    }


    /**
     * Construct a CORBA object from a Java Remote interface.
     * 
     * @param remote
     *            Java remote interface.
     * @param orb
     *            ORB to which the object should be connected.
     * @return a CORBA object.
     * @throws ClassNotFoundException
     *             if support classes could not be located.
     * @throws ConfigurationException
     *             if an object could not be made connectable.
     */
    @CoberturaIgnore
    public org.omg.CORBA.Object remoteToCorba(Remote remote, ORB orb)
        throws ClassNotFoundException, ConfigurationException
    {
        if (toStubMethod == null)
        {
            initMethodHandles();
        }

        Object obj;
        try
        {
            // Get the remote stub for the Java remote
            obj = toStubMethod.invoke(null, remote);
        }
        catch (InvocationTargetException e)
        {
            LOGGER
                .log(
                    Level.SEVERE,
                    "Problem with PortableRemoteObject.toStub(); object not exported or stub not found",
                    e);
            throw new ConfigurationException(
                "Problem with PortableRemoteObject.toStub(); "
                    + "object not exported or stub not found");
        }
        catch (IllegalAccessException e)
        {
            LOGGER.log(Level.SEVERE,
                "Cannot invoke javax.rmi.PortableRemoteObject.toStub(java.rmi.Remote)",
                e);
            throw new ConfigurationException(
                "Cannot invoke javax.rmi.PortableRemoteObject.toStub(java.rmi.Remote)");
        }

        // Only CORBA stubs can be connected to the ORB
        if (!corbaStubClass.isInstance(obj))
        {
            return null;
        }

        try
        {
            // Connect the CORBA stub
            connectMethod.invoke(obj, orb);
        }
        catch (InvocationTargetException e)
        {
            LOGGER.log(Level.SEVERE,
                "Problem invoking javax.rmi.CORBA.Stub.connect()", e);
            throw new ConfigurationException(
                "Problem invoking javax.rmi.CORBA.Stub.connect()");
        }
        catch (IllegalAccessException e)
        {
            LOGGER.log(Level.SEVERE,
                "Cannot invoke javax.rmi.CORBA.Stub.connect()", e);
            throw new ConfigurationException(
                "Cannot invoke javax.rmi.CORBA.Stub.connect()");
        }

        return (org.omg.CORBA.Object) obj;
    }


    /**
     * Turns the data in an ObjectBinding into a Java object
     * 
     * @param ob
     *            the binding to convert.
     * @return the deserialized Java object.
     * @throws SystemException
     *             if the data cannot be extracted.
     * @throws IOException
     *             if the ObjectInputStream cannot be constructed.
     * @throws ClassNotFoundException
     *             if the Java type cannot be resolved.
     */
    public Serializable corbaToJava(ObjectBinding ob)
        throws SystemException, IOException, ClassNotFoundException
    {
        Serializable obj = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(ob.data());
        ObjectInputStream ois = new ObjectInputStream(bais);
        obj = (Serializable) ois.readObject();
        ob._release();
        return obj;
    }


    /**
     * Load the classes and method references that are necessary for conversion
     * from Java remote to CORBA stub.
     * 
     * @throws ClassNotFoundException
     *             if there is a problem loading the classes.
     */
    @CoberturaIgnore
    private void initMethodHandles() throws ClassNotFoundException
    {
        // check that stubs can be connected
        corbaStubClass = Class.forName("javax.rmi.CORBA.Stub");
        try
        {
            this.connectMethod =
                corbaStubClass.getMethod("connect", new Class[]
                    { ORB.class });
        }
        catch (NoSuchMethodException e)
        {
            LOGGER
                .log(
                    Level.SEVERE,
                    "No method definition for javax.rmi.CORBA.Stub.connect(org.omg.CORBA.ORB)",
                    e);
            throw new IllegalStateException(
                "No method definition for javax.rmi.CORBA.Stub.connect(org.omg.CORBA.ORB)",
                e);
        }

        // check that objects can be exported as stubs
        Class<?> portableRemoteObjectClass =
            Class.forName("javax.rmi.PortableRemoteObject");
        try
        {
            this.toStubMethod =
                portableRemoteObjectClass.getMethod("toStub",
                    new Class[]
                        { Remote.class });
        }
        catch (NoSuchMethodException e)
        {
            LOGGER
                .log(
                    Level.SEVERE,
                    "No method definition for javax.rmi.PortableRemoteObject.toStub(java.rmi.Remote)",
                    e);
            throw new IllegalStateException(
                "No method definition for javax.rmi.PortableRemoteObject.toStub(java.rmi.Remote)",
                e);
        }
    }


    /**
     * 
     * Serialize a Java object into a byte array.
     * 
     * @param object
     *            the Java object.
     * @return a byte array representation of the object as a writeObject().
     * @throws java.io.NotSerializableException
     *             if the object is not serializable.
     * @throws java.io.IOException
     *             if there is a problem during serialization.
     */
    public byte[] serializeObject(Object object)
        throws NotSerializableException, IOException
    {
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;

        try
        {
            out = new ObjectOutputStream(baos);

            out.writeObject(object);

            result = baos.toByteArray();
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    LOGGER.log(Level.FINE, e.getMessage(), e);
                }
            }
        }

        return result;
    }


    private CorbaUtils()
    {
        // don't allow construction outside the class.
    }
}
