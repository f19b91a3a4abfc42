/*
 * Holds a SelectionType for out and inout parameters; _read replaces value with the singleton
 * decoded by SelectionTypeHelper, and _write sends its code.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SelectionTypeHolder implements Streamable
{
	public SelectionType value;

	public SelectionTypeHolder()
	{
	}

	public SelectionTypeHolder(SelectionType initialValue)
	{
		value = initialValue;
	}

	public TypeCode _type()
	{
		return SelectionTypeHelper.type();
	}

	public void _read(InputStream in)
	{
		value = SelectionTypeHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		SelectionTypeHelper.write(out, value);
	}
}
