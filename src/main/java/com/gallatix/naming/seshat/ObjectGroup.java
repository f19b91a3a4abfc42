/*
 * A plain data record describing an object group by name, SelectionType, leaseTime and numObjects,
 * with field-by-field equals and a multi-line toString. As an IDLEntity it is a value passed
 * across the CORBA interfaces rather than a remote object.
 */
package com.gallatix.naming.seshat;

public final class ObjectGroup 
	implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves name empty, type null, and leaseTime and numObjects at zero.
	 */
	public ObjectGroup()
	{
	}

	public String name = "";
	/**
	 * Has no default, so it is null until set; equals and toString both accept that.
	 */
	public SelectionType type;
	public int leaseTime;
	public int numObjects;

	public String toString()
	{
		StringBuffer _ret
		 =  new StringBuffer("struct com.gallatix.naming.seshat.ObjectGroup {");
		_ret.append("\n");
		_ret.append("java.lang.String name=");
		_ret.append(this.name);
		_ret.append(",\n");
		_ret.append("com.gallatix.naming.seshat.SelectionType type=");
		_ret.append(this.type);
		_ret.append(",\n");
		_ret.append("int leaseTime=");
		_ret.append(this.leaseTime);
		_ret.append(",\n");
		_ret.append("int numObjects=");
		_ret.append(this.numObjects);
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
        if (o instanceof com.gallatix.naming.seshat.ObjectGroup) {
        	com.gallatix.naming.seshat.ObjectGroup obj = (com.gallatix.naming.seshat.ObjectGroup) o;
            boolean res = true;
            // Fields are compared in declaration order and comparison stops at the first mismatch.
            // The two reference fields match when identical, both null included, or when non-null
            // and equal; the two ints match by value.
            res
             = (this.name == obj.name 
             || 
            		 (this.name != null
            		 && obj.name != null
            		 && this.name.equals(obj.name)));
            if (res) {
                res
                 = (this.type == obj.type 
                 || 
                		 (this.type != null
                		 && obj.type != null
                		 && this.type.equals(obj.type)));
                if (res) {
                    res
                     = (this.leaseTime
                     ==
                     obj.leaseTime);
                    if (res) {
                        res
                         = (this.numObjects
                         ==
                         obj.numObjects);
                    }
                }
            }
            return res;
        }
        return false;
	}

	public ObjectGroup(
		String name
		,
		SelectionType type
		,
		int leaseTime
		,
		int numObjects
		)
	{
		this.name
		 = name;
		this.type
		 = type;
		this.leaseTime
		 = leaseTime;
		this.numObjects
		 = numObjects;
	}

}
