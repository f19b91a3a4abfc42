/*
 * Marshals raw byte arrays as a count followed by the octets written in one block. insert and
 * extract carry the array in an Any, and type() caches an alias TypeCode for an unbounded octet
 * sequence.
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

abstract public class OctetSeqHelper
{
	private static volatile TypeCode _type = null;

	public static void insert(Any a, byte[] that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static byte[] extract(Any a)
	{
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
			synchronized (OctetSeqHelper.class)
			{
				if (_type == null)
				{
					_type = ORB.init().create_alias_tc(
							id(),
							"OctetSeq",
							ORB.init().create_sequence_tc(0,
									ORB.init().get_primitive_tc(TCKind.from_int(10))));
				}
			}
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:seshat/OctetSeq:1.0";
	}

	public static byte[] read(InputStream _in)
	{
		byte _result[];
		int _l_result38 = _in.read_long();
		try
		{
			// Here each element is one byte, so available() bounds the count exactly: a prefix of
			// 100 with 40 bytes left throws MARSHAL; a reported 0 or an IOException skips the
			// check.
			int available = _in.available();
			if (available > 0 && _l_result38 > available)
			{
				throw new MARSHAL("Sequence length too large. Only " + available + " available and trying to assign "
						+ _l_result38);
			}
		}
		catch (IOException e)
		{
			// Ignore since we can't perform the remaining checks
		}
		_result = new byte[_l_result38];
		// A bulk read fills the whole array in one call instead of a per-element loop.
		_in.read_octet_array(_result, 0, _result.length);
		return _result;
	}

	public static void write(OutputStream _out, byte[] _s)
	{
		_out.write_long(_s.length);
		_out.write_octet_array(_s, 0, _s.length);
	}
}
