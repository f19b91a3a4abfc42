/*
 * Holds a byte array for out and inout parameters, delegating _type, _read and _write to
 * OctetSeqHelper.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OctetSeqHolder implements Streamable
{
	public byte[] value;

	public OctetSeqHolder()
	{
	}

	public OctetSeqHolder(byte[] initialValue)
	{
		value = initialValue;
	}

	public TypeCode _type()
	{
		return OctetSeqHelper.type();
	}

	public void _read(InputStream in)
	{
		value = OctetSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		OctetSeqHelper.write(out, value);
	}
}
