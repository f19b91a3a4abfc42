/*
 * Converts NoObjectAvailable to and from CORBA streams and Any values, and supplies its type code
 * and repository id. The wire form is the repository id, then groupId. read rejects any other
 * leading id with MARSHAL, so read and write must keep the same order.
 */
package com.gallatix.naming.seshat;

public abstract class NoObjectAvailableHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		// The volatile field plus a second check under the class lock build the type code once;
		// later calls return it without locking.
		if (_type == null)
		{
			synchronized (NoObjectAvailableHelper.class)
			{
				if (_type == null)
				{
					_type
					 = org.omg.CORBA.ORB.init().create_exception_tc(
							com.gallatix.naming.seshat.NoObjectAvailableHelper.id()
							,
							"NoObjectAvailable"
							,
							new org.omg.CORBA.StructMember[] {
								new org.omg.CORBA.StructMember(
									"groupId"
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

	public static void insert(org.omg.CORBA.Any any, com.gallatix.naming.seshat.NoObjectAvailable s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static com.gallatix.naming.seshat.NoObjectAvailable extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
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
		return "IDL:seshat/NoObjectAvailable:1.0";
	}

	public static com.gallatix.naming.seshat.NoObjectAvailable read(org.omg.CORBA.portable.InputStream _in)
	{
		String _id = _in.read_string();
		if (!_id.equals(id()))
		{
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
		}
		String groupId
		 = _in.read_string();
		// The id just read is passed as the reason, so the rebuilt exception's message is the
		// repository id.
		com.gallatix.naming.seshat.NoObjectAvailable result
		 = new com.gallatix.naming.seshat.NoObjectAvailable(_id, groupId);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallatix.naming.seshat.NoObjectAvailable s)
	{
		_out.write_string(id());
		String groupId
		 = s.groupId;
		_out.write_string(groupId);
	}

}
