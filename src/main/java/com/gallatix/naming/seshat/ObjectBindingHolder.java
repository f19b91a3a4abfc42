/*
 * Streamable holder for an ObjectBinding reference passed as an out or inout value, delegating
 * stream reads and writes to ObjectBindingHelper.
 */
package com.gallatix.naming.seshat;

public final class ObjectBindingHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallatix.naming.seshat.ObjectBinding value;

	public ObjectBindingHolder()
	{
	}

	public ObjectBindingHolder(com.gallatix.naming.seshat.ObjectBinding initial)
	{
		this.value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallatix.naming.seshat.ObjectBindingHelper.type();
	}

	/**
	 * Reading narrows the reference, so a non-ObjectBinding reference throws BAD_PARAM here.
	 */
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		this.value = com.gallatix.naming.seshat.ObjectBindingHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallatix.naming.seshat.ObjectBindingHelper.write(_out, this.value);
	}

}
