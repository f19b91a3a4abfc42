package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * User exception thrown when there are no more objects 
 * in the group
 */
public final class NoObjects
    extends org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for NoObjects with a default message
     */
    public NoObjects()
    {
        // With no reason given, the repository ID becomes the message text.
        super(NoObjectsHelper.id());
    }

    /**
     * Constructor for NoObjects with a custom message
     */
    public NoObjects(java.lang.String reason)
    {
        super(reason);
    }

} // class NoObjects
