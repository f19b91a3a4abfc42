/*
 * A CORBA user exception holding the identifier of a group, marshalled by NoSuchGroupHelper as the
 * repository id followed by groupId. Without an explicit reason, the constructors use the
 * repository id as the message.
 */
package com.gallatix.naming.seshat;

public final class NoSuchGroup 
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public NoSuchGroup()
	{
		super(com.gallatix.naming.seshat.NoSuchGroupHelper.id());
	}

	/**
	 * Defaults to an empty string rather than null.
	 */
	public String groupId = "";

	public String toString()
	{
		StringBuffer _ret
		 =  new StringBuffer("struct com.gallatix.naming.seshat.NoSuchGroup {");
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
        if (o instanceof com.gallatix.naming.seshat.NoSuchGroup) {
        	com.gallatix.naming.seshat.NoSuchGroup obj = (com.gallatix.naming.seshat.NoSuchGroup) o;
            boolean res = true;
            // Same-reference fields match, both null included; otherwise both must be non-null and
            // equal by content.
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

	/**
	 * Used by NoSuchGroupHelper.read, with the id it read as the reason.
	 */
	public NoSuchGroup(
		String _reason
		,
		String groupId
		)
	{
		super(_reason);
		this.groupId
		 = groupId;
	}

	public NoSuchGroup(
		String groupId
		)
	{
		super(com.gallatix.naming.seshat.NoSuchGroupHelper.id());
		this.groupId
		 = groupId;
	}

}
