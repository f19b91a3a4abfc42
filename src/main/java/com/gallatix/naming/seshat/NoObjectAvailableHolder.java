/*
 * Streamable wrapper holding a NoObjectAvailable for out or inout use; _read overwrites value from
 * the stream and _write sends it via NoObjectAvailableHelper.
 */
package com.gallatix.naming.seshat;

public final class NoObjectAvailableHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallatix.naming.seshat.NoObjectAvailable value;

	public NoObjectAvailableHolder()
	{
	}

	public NoObjectAvailableHolder(com.gallatix.naming.seshat.NoObjectAvailable initial)
	{
		this.value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallatix.naming.seshat.NoObjectAvailableHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		this.value = com.gallatix.naming.seshat.NoObjectAvailableHelper.read(_in);
	}

	/**
	 * Requires a non-null value, since the helper reads groupId from it.
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallatix.naming.seshat.NoObjectAvailableHelper.write(_out, this.value);
	}

}
