/*
 * A CORBA user exception carrying two strings, an expected and a received identifier.
 * InvalidTypeIDHelper marshals it as its repository id followed by both fields in that order. The
 * no-argument and two-field constructors pass the repository id as the exception message, while
 * the three-argument form takes its own reason.
 */
package com.gallatix.naming.seshat;

public final class InvalidTypeID 
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public InvalidTypeID()
	{
		super(com.gallatix.naming.seshat.InvalidTypeIDHelper.id());
	}

	/**
	 * Both fields start as empty strings, so a default-constructed exception has non-null fields.
	 */
	public String expectedID = "";
	public String receivedID = "";

	public String toString()
	{
		StringBuffer _ret
		 =  new StringBuffer("struct com.gallatix.naming.seshat.InvalidTypeID {");
		_ret.append("\n");
		_ret.append("java.lang.String expectedID=");
		_ret.append(this.expectedID);
		_ret.append(",\n");
		_ret.append("java.lang.String receivedID=");
		_ret.append(this.receivedID);
		_ret.append("\n");
		_ret.append("}");
		return _ret.toString();
	}

	public boolean equals(java.lang.Object o)
	{
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof com.gallatix.naming.seshat.InvalidTypeID) {
        	com.gallatix.naming.seshat.InvalidTypeID obj = (com.gallatix.naming.seshat.InvalidTypeID) o;
            boolean res = true;
            // Fields match when they are the same reference, both null included, or both non-null
            // and equal by content; a null on only one side means unequal.
            res
             = (this.expectedID == obj.expectedID 
             || 
            		 (this.expectedID != null
            		 && obj.expectedID != null
            		 && this.expectedID.equals(obj.expectedID)));
            if (res) {
                res
                 = (this.receivedID == obj.receivedID 
                 || 
                		 (this.receivedID != null
                		 && obj.receivedID != null
                		 && this.receivedID.equals(obj.receivedID)));
            }
            return res;
        }
        return false;
	}

	public InvalidTypeID(
		String _reason
		,
		String expectedID
		,
		String receivedID
		)
	{
		// The reason becomes the exception message; InvalidTypeIDHelper.read passes the repository
		// id it read here.
		super(_reason);
		this.expectedID
		 = expectedID;
		this.receivedID
		 = receivedID;
	}

	public InvalidTypeID(
		String expectedID
		,
		String receivedID
		)
	{
		super(com.gallatix.naming.seshat.InvalidTypeIDHelper.id());
		this.expectedID
		 = expectedID;
		this.receivedID
		 = receivedID;
	}

}
