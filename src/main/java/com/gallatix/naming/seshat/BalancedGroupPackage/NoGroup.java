package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * User exception thrown when a balanced group does not 
 * exist in the naming service
 */
public final class NoGroup
    extends org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for NoGroup with a default message
     */
    public NoGroup()
    {
        // With no reason given, the repository ID becomes the message text.
        super(NoGroupHelper.id());
    }

    /**
     * Constructor for NoGroup with a custom message
     */
    public NoGroup(java.lang.String reason)
    {
        super(reason);
    }

} // class NoGroup
