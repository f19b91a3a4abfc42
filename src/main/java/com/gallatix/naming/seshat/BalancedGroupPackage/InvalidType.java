package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * User exception thrown when an object is pulled from 
 * the group and it is not of the same type that the group
 * specifies
 */
public final class InvalidType
    extends org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for InvalidType with a default message
     */
    public InvalidType()
    {
        // The repository ID doubles as the message, so a default-built instance still names its
        // own type.
        super(InvalidTypeHelper.id());
    }

    /**
     * Expected type id
     */
    public java.lang.String expectedId = "";
    /**
     * Received type id
     */
    public java.lang.String receivedId = "";

    /**
     * Both ids are printed as they stand, so a null id shows as the text "null".
     */
    public java.lang.String toString()
    {
        StringBuffer ret = new StringBuffer(
                "struct com.gallatix.naming.seshat.BalancedGroupPackage.InvalidType {");
        ret.append("\n");
        ret.append("java.lang.String expectedId=");
        ret.append(this.expectedId);
        ret.append(",\n");
        ret.append("java.lang.String receivedId=");
        ret.append(this.receivedId);
        ret.append("\n");
        ret.append("}");
        return ret.toString();
    }

    /**
     * Two instances are equal when both ids match, with null equal only to null; the message is
     * not compared.
     */
    public boolean equals(java.lang.Object o)
    {
        if (this == o) return true;
        if (o == null) return false;

        if (o instanceof InvalidType)
        {
            InvalidType obj = (InvalidType) o;
            boolean res = true;
            // The reference check first lets two null ids count as equal without calling equals on
            // null.
            res = (expectedId == obj.expectedId) || (expectedId != null && obj.expectedId != null && expectedId.equals(obj.expectedId));
            if(res != false)
            res = (receivedId == obj.receivedId) || (receivedId != null && obj.receivedId !=null && receivedId.equals(obj.receivedId));
            // Reached only when both ids matched, so the result here is always true.
            if(res != false)
            return res;
        }
        return false;
    }

    /**
     * Constructor for InvalidType with a custom message
     */
    public InvalidType(java.lang.String reason,java.lang.String _expectedId,java.lang.String _receivedId)
    {
        super(reason);
        expectedId = _expectedId;
        receivedId = _receivedId;
    }


    /**
     * Constructor for InvalidType with the RepID as message
     */
    public InvalidType(java.lang.String _expectedId,java.lang.String _receivedId)
    {
        super(InvalidTypeHelper.id());
        expectedId = _expectedId;
        receivedId = _receivedId;
    }

} // class InvalidType
