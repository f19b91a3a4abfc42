/*
 * Marshals the ObjectGroups sequence, an array of ObjectGroup, as a length prefix followed by each
 * element written by ObjectGroupHelper. insert and extract move an array into or out of an Any
 * through write and read. type() lazily builds an alias TypeCode over an unbounded sequence of the
 * ObjectGroup struct.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ObjectGroupsHelper
{
	private static volatile TypeCode _type = null;

	public static void insert(Any a, ObjectGroup[] that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ObjectGroup[] extract(Any a)
	{
		// An Any whose type is tk_null holds no value, so extraction is refused with BAD_OPERATION
		// before any bytes are read.
		if (a.type().kind() == TCKind.tk_null)
		{
			throw new BAD_OPERATION("Can't extract from Any with null type.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (ObjectGroupsHelper.class)
			{
				if (_type == null)
				{
					// The element struct is rebuilt here rather than taken from
					// ObjectGroupHelper.type(), so its repository id, member names and order must
					// stay identical to that method; the bound of 0 makes the sequence unbounded.
					_type = ORB
							.init()
							.create_alias_tc(
									id(),
									"ObjectGroups",
									ORB.init().create_sequence_tc(
											0,
											ORB.init().create_struct_tc(ObjectGroupHelper.id(), "ObjectGroup",
													new StructMember[]
													{
															new StructMember("name", ORB.init()
																	.create_string_tc(0), null),
															new StructMember("type", ORB.init().create_enum_tc(
																	SelectionTypeHelper.id(), "SelectionType",
																	new String[]
																	{ "roundRobin", "random" }), null),
															new StructMember("leaseTime", ORB.init()
																	.get_primitive_tc(TCKind.from_int(5)), null),
															new StructMember("numObjects", ORB.init()
																	.get_primitive_tc(TCKind.from_int(5)), null) })));
				}
			}
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:seshat/ObjectGroups:1.0";
	}

	public static ObjectGroup[] read(InputStream _in)
	{
		ObjectGroup _result[];
		int _l_result46 = _in.read_long();
		try
		{
			// Rejects an oversized length before the array is allocated: if the stream reports 3
			// bytes left but the prefix says 10, MARSHAL is thrown. The check runs only when
			// available() reports a positive count, and it compares an element count with a byte
			// count.
			int available = _in.available();
			if (available > 0 && _l_result46 > available)
			{
				throw new MARSHAL("Sequence length too large. Only " + available + " available and trying to assign "
						+ _l_result46);
			}
		}
		catch (IOException e)
		{
			// Ignore since we can't perform the remaining checks
		}
		_result = new ObjectGroup[_l_result46];
		for (int i = 0; i < _result.length; i++)
		{
			_result[i] = ObjectGroupHelper.read(_in);
		}

		return _result;
	}

	public static void write(OutputStream _out, ObjectGroup[] _s)
	{
		// The count goes first so read can size the array before decoding any element.
		_out.write_long(_s.length);
		for (int i = 0; i < _s.length; i++)
		{
			ObjectGroupHelper.write(_out, _s[i]);
		}
	}
}
