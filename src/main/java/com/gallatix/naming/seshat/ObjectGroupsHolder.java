/*
 * Holds an ObjectGroup array for out and inout parameters; _type, _read and _write delegate to
 * ObjectGroupsHelper, and each _read replaces value with a freshly decoded array.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectGroupsHolder implements Streamable
{
	public ObjectGroup[] value;

	public ObjectGroupsHolder()
	{
	}

	public ObjectGroupsHolder(ObjectGroup[] initialValue)
	{
		value = initialValue;
	}

	public TypeCode _type()
	{
		return ObjectGroupsHelper.type();
	}

	public void _read(InputStream in)
	{
		value = ObjectGroupsHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ObjectGroupsHelper.write(out, value);
	}
}
