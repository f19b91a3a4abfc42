/*
 * A CORBA user exception carrying one group identifier string, marshalled by
 * NoObjectAvailableHelper as its repository id followed by groupId. Constructors without a reason
 * use the repository id as the message.
 */
package com.gallatix.naming.seshat;

public final class NoObjectAvailable 
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public NoObjectAvailable()
	{
		super(com.gallatix.naming.seshat.NoObjectAvailableHelper.id());
	}

	/**
	 * Starts empty so a default-constructed exception has a non-null groupId.
	 */
	public String groupId = "";

	public String toString()
	{
		StringBuffer _ret
		 =  new StringBuffer("struct com.gallatix.naming.seshat.NoObjectAvailable {");
		_ret.append("\n");
		_ret.append("java.lang.String groupId=");
		_ret.append(this.groupId);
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
        if (o instanceof com.gallatix.naming.seshat.NoObjectAvailable) {
        	com.gallatix.naming.seshat.NoObjectAvailable obj = (com.gallatix.naming.seshat.NoObjectAvailable) o;
            boolean res = true;
            // Equal when both groupIds are the same reference, both null included, or non-null and
            // equal by content; the exception message plays no part.
            res
             = (this.groupId == obj.groupId 
             || 
            		 (this.groupId != null
            		 && obj.groupId != null
            		 && this.groupId.equals(obj.groupId)));
            return res;
        }
        return false;
	}

	public NoObjectAvailable(
		String _reason
		,
		String groupId
		)
	{
		super(_reason);
		this.groupId
		 = groupId;
	}

	public NoObjectAvailable(
		String groupId
		)
	{
		super(com.gallatix.naming.seshat.NoObjectAvailableHelper.id());
		this.groupId
		 = groupId;
	}

}
