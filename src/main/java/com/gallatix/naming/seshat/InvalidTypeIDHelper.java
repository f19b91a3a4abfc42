/*
 * Converts InvalidTypeID to and from CORBA streams and Any values, and supplies its type code and
 * repository id. write emits the id, then expectedID, then receivedID, and read consumes them in
 * the same order. read rejects a stream whose leading id differs, so the two methods must change
 * together. insert and extract wrap write and read around an Any.
 */
package com.gallatix.naming.seshat;

public abstract class InvalidTypeIDHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		// Double-checked lazy initialisation: the volatile field lets threads skip the lock once
		// the type code exists, and the second check under the lock stops two threads from both
		// building it.
		if (_type == null)
		{
			synchronized (InvalidTypeIDHelper.class)
			{
				if (_type == null)
				{
					_type
					 = org.omg.CORBA.ORB.init().create_exception_tc(
							com.gallatix.naming.seshat.InvalidTypeIDHelper.id()
							,
							"InvalidTypeID"
							,
							new org.omg.CORBA.StructMember[] {
								new org.omg.CORBA.StructMember(
									"expectedID"
									,
									org.omg.CORBA.ORB.init().create_string_tc(0)
									,
									null
									)
								,
								new org.omg.CORBA.StructMember(
									"receivedID"
									,
									org.omg.CORBA.ORB.init().create_string_tc(0)
									,
									null
									)
								}
							);
				}
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, com.gallatix.naming.seshat.InvalidTypeID s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static com.gallatix.naming.seshat.InvalidTypeID extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			// close runs even when read throws MARSHAL; an IOException from close is rethrown
			// unchecked.
			try
			{
				in.close();
			}
			catch (java.io.IOException e)
			{
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}

	public static String id()
	{
		return "IDL:seshat/InvalidTypeID:1.0";
	}

	public static com.gallatix.naming.seshat.InvalidTypeID read(org.omg.CORBA.portable.InputStream _in)
	{
		String _id = _in.read_string();
		if (!_id.equals(id()))
		{
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
		}
		String expectedID
		 = _in.read_string();
		String receivedID
		 = _in.read_string();
		com.gallatix.naming.seshat.InvalidTypeID result
		 = new com.gallatix.naming.seshat.InvalidTypeID(_id, expectedID, receivedID);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallatix.naming.seshat.InvalidTypeID s)
	{
		_out.write_string(id());
		String expectedID
		 = s.expectedID;
		_out.write_string(expectedID);
		String receivedID
		 = s.receivedID;
		_out.write_string(receivedID);
	}

}
