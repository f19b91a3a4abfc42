/*
 * Converts ObjectGroup values to and from the CORBA wire form and into Any containers. read and
 * write handle the four members in a fixed order: name, selection type, lease time, object count.
 * insert and extract are built on read and write, and type() builds the matching struct TypeCode
 * once and caches it for all threads.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ObjectGroupHelper
{
	/**
	 * Cached struct TypeCode, null until the first call to type(); volatile so the double-checked
	 * locking in type() publishes a fully built object.
	 */
	private static volatile TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (ObjectGroupHelper.class)
			{
				if (_type == null)
				{
					// Member names and order here must match read and write, since an Any's
					// TypeCode describes the bytes those methods produce.
					_type = ORB.init().create_struct_tc(ObjectGroupHelper.id(), "ObjectGroup", new StructMember[]
					{
							new StructMember("name", ORB.init().create_string_tc(0), null),
							new StructMember("type", ORB.init().create_enum_tc(SelectionTypeHelper.id(),
									"SelectionType", new String[]
									{ "roundRobin", "random" }), null),
							new StructMember("leaseTime", ORB.init().get_primitive_tc(TCKind.from_int(5)), null),
							new StructMember("numObjects", ORB.init().get_primitive_tc(TCKind.from_int(5)), null) });
				}
			}
		}
		return _type;
	}

	public static void insert(Any a, ObjectGroup that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ObjectGroup extract(Any a)
	{
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			// The stream is closed in finally, so it is released even when read throws; an
			// IOException from close becomes a RuntimeException.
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
		return "IDL:seshat/ObjectGroup:1.0";
	}

	public static ObjectGroup read(org.omg.CORBA.portable.InputStream in)
	{
		ObjectGroup result = new ObjectGroup();
		// These reads define the wire layout and must mirror write exactly; changing one without
		// the other misaligns every field that follows.
		result.name = in.read_string();
		result.type = SelectionTypeHelper.read(in);
		result.leaseTime = in.read_ulong();
		result.numObjects = in.read_ulong();
		return result;
	}

	public static void write(OutputStream out, ObjectGroup s)
	{
		String tmp_0 = s.name;
		out.write_string(tmp_0);
		SelectionTypeHelper.write(out, s.type);
		out.write_ulong(s.leaseTime);
		out.write_ulong(s.numObjects);
	}
}
