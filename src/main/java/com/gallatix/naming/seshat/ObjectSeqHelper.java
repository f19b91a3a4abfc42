/*
 * Marshals sequences of generic CORBA object references by writing the element count and then each
 * reference through the stream's write_Object. insert and extract carry the same encoding in an
 * Any. type() caches an alias TypeCode over an unbounded sequence of object references.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ObjectSeqHelper
{
	private static volatile TypeCode _type = null;

	public static void insert(Any a, org.omg.CORBA.Object[] that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static org.omg.CORBA.Object[] extract(Any a)
	{
		// A tk_null Any carries no sequence, so BAD_OPERATION is thrown instead of reading from
		// it.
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
			synchronized (ObjectSeqHelper.class)
			{
				if (_type == null)
				{
					_type = ORB.init().create_alias_tc(
							id(),
							"ObjectSeq",
							ORB.init().create_sequence_tc(0,
									ORB.init().get_primitive_tc(TCKind.tk_objref)));
				}
			}
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:seshat/ObjectSeq:1.0";
	}

	public static org.omg.CORBA.Object[] read(InputStream _in)
	{
		org.omg.CORBA.Object _result[];
		int _l_result42 = _in.read_long();
		try
		{
			// Same length check as the other sequence helpers: when available() is positive and
			// smaller than the decoded count, MARSHAL is thrown before allocation; an IOException
			// from available() just skips the check.
			int available = _in.available();
			if (available > 0 && _l_result42 > available)
			{
				throw new MARSHAL("Sequence length too large. Only " + available + " available and trying to assign "
						+ _l_result42);
			}
		}
		catch (IOException e)
		{
			// Ignore since we can't perform the remaining checks
		}
		_result = new org.omg.CORBA.Object[_l_result42];
		for (int i = 0; i < _result.length; i++)
		{
			// Each element is returned as a plain org.omg.CORBA.Object, not narrowed to any
			// interface.
			_result[i] = _in.read_Object();
		}

		return _result;
	}

	public static void write(OutputStream _out, org.omg.CORBA.Object[] _s)
	{
		_out.write_long(_s.length);
		for (int i = 0; i < _s.length; i++)
		{
			// Every reference is written through write_Object, so the sequence keeps the same
			// order and length as the array.
			_out.write_Object(_s[i]);
		}
	}
}
