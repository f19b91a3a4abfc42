/*
 * Streamable wrapper for an InvalidTypeID passed as an out or inout value; _read replaces value
 * and _write marshals it through InvalidTypeIDHelper.
 */
package com.gallatix.naming.seshat;

public final class InvalidTypeIDHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallatix.naming.seshat.InvalidTypeID value;

	public InvalidTypeIDHolder()
	{
	}

	public InvalidTypeIDHolder(com.gallatix.naming.seshat.InvalidTypeID initial)
	{
		this.value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallatix.naming.seshat.InvalidTypeIDHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		this.value = com.gallatix.naming.seshat.InvalidTypeIDHelper.read(_in);
	}

	/**
	 * value must be set first, since the helper reads its fields and a null value throws
	 * NullPointerException.
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallatix.naming.seshat.InvalidTypeIDHelper.write(_out, this.value);
	}

}
