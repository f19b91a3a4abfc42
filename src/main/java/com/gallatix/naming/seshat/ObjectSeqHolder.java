/*
 * Holds an array of object references for out and inout parameters, delegating _type, _read and
 * _write to ObjectSeqHelper.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectSeqHolder implements Streamable
{
	public org.omg.CORBA.Object[] value;

	public ObjectSeqHolder()
	{
	}

	public ObjectSeqHolder(org.omg.CORBA.Object[] initialValue)
	{
		value = initialValue;
	}

	public TypeCode _type()
	{
		return ObjectSeqHelper.type();
	}

	public void _read(InputStream in)
	{
		value = ObjectSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ObjectSeqHelper.write(out, value);
	}
}
