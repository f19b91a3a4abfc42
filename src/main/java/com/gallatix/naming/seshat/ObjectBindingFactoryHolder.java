/*
 * Streamable holder for an ObjectBindingFactory reference used as an out or inout value; reads
 * narrow through ObjectBindingFactoryHelper, and writes send the reference as-is.
 */
package com.gallatix.naming.seshat;

public final class ObjectBindingFactoryHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallatix.naming.seshat.ObjectBindingFactory value;

	public ObjectBindingFactoryHolder()
	{
	}

	public ObjectBindingFactoryHolder(com.gallatix.naming.seshat.ObjectBindingFactory initial)
	{
		this.value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallatix.naming.seshat.ObjectBindingFactoryHelper.type();
	}

	/**
	 * Replaces value; a reference of another type makes the helper throw BAD_PARAM.
	 */
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		this.value = com.gallatix.naming.seshat.ObjectBindingFactoryHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallatix.naming.seshat.ObjectBindingFactoryHelper.write(_out, this.value);
	}

}
