/*
 * Encodes SelectionType as its integer code and decodes it through SelectionType.from_int, which
 * rejects unknown codes. insert and extract carry that code in an Any, and type() caches an enum
 * TypeCode whose label order matches the codes.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class SelectionTypeHelper
{
	private static volatile TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (SelectionTypeHelper.class)
			{
				if (_type == null)
				{
					// Label order defines the codes: index 0 is roundRobin and index 1 is random,
					// matching the constants in SelectionType.
					_type = ORB.init().create_enum_tc(id(), "SelectionType",
							new String[]
							{ "roundRobin", "random" });
				}
			}
		}
		return _type;
	}

	public static void insert(Any a, SelectionType that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static SelectionType extract(Any a)
	{
		InputStream in = a.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			// The stream is closed even when read throws BAD_PARAM; a failing close becomes a
			// RuntimeException.
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}

	}

	public static String id()
	{
		return "IDL:seshat/SelectionType:1.0";
	}

	public static SelectionType read(InputStream in)
	{
		// An unknown code such as 2 makes from_int throw BAD_PARAM instead of producing a value.
		return SelectionType.from_int(in.read_long());
	}

	public static void write(OutputStream out, SelectionType s)
	{
		out.write_long(s.value());
	}

}
