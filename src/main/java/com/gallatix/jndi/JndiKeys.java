package com.gallatix.jndi;

/**
 * Constants for JNDI properties.
 * 
 * 
 */
public final class JndiKeys
{

    /**
     * The standard JNDI property key to use when the ORB instance is already
     * initialised by the application.
     */
    public static final String KEY_ORB = "java.naming.corba.orb";

    /**
     * The standard JNDI property key to use when the context name is already
     * initialised by the application.
     */
    public static final String KEY_NAME = "java.naming.name";

    /**
     * The default batch size when multiple records are coming back.
     */
    public static final int DEF_BATCHSIZE = 100;

    /**
     * 5 Minutes without refresh before the lease is broken.
     */
    public static final int DEF_LEASE_TIME = 300;


    private JndiKeys()
    {
        // Prevent instantiation of constant class.
    }
}
