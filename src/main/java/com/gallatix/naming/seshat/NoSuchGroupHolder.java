/*
 * Streamable holder that lets a NoSuchGroup travel as an out or inout value; both stream methods
 * delegate to NoSuchGroupHelper.
 */
package com.gallatix.naming.seshat;

public final class NoSuchGroupHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallatix.naming.seshat.NoSuchGroup value;

	public NoSuchGroupHolder()
	{
	}

	public NoSuchGroupHolder(com.gallatix.naming.seshat.NoSuchGroup initial)
	{
		this.value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallatix.naming.seshat.NoSuchGroupHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		this.value = com.gallatix.naming.seshat.NoSuchGroupHelper.read(_in);
	}

	/**
	 * A null value fails with NullPointerException when the helper reads groupId.
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallatix.naming.seshat.NoSuchGroupHelper.write(_out, this.value);
	}

}
