/*
 * Holds an ObjectGroup in a mutable field so it can be passed as an out or inout argument; _type,
 * _read and _write delegate to ObjectGroupHelper, and each _read replaces value.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectGroupHolder implements Streamable
{
	public ObjectGroup value;

	public ObjectGroupHolder()
	{
	}

	public ObjectGroupHolder(ObjectGroup initialValue)
	{
		value = initialValue;
	}

	public TypeCode _type()
	{
		return ObjectGroupHelper.type();
	}

	public void _read(InputStream in)
	{
		value = (ObjectGroupHelper.read(in));
	}

	public void _write(OutputStream out)
	{
		ObjectGroupHelper.write(out, value);
	}
}
