/*
 * Marshals NoSuchGroup to and from CORBA streams and Any values, and provides its type code and
 * repository id. On the wire the repository id comes first, then groupId. read throws MARSHAL when
 * the id differs, so write and read must stay in step.
 */
package com.gallatix.naming.seshat;

public abstract class NoSuchGroupHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		// Built lazily once: the volatile read avoids locking after first use, and rechecking
		// under the lock prevents a second type-code build.
		if (_type == null)
		{
			synchronized (NoSuchGroupHelper.class)
			{
				if (_type == null)
				{
					_type
					 = org.omg.CORBA.ORB.init().create_exception_tc(
							com.gallatix.naming.seshat.NoSuchGroupHelper.id()
							,
							"NoSuchGroup"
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

	public static void insert(org.omg.CORBA.Any any, com.gallatix.naming.seshat.NoSuchGroup s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static com.gallatix.naming.seshat.NoSuchGroup extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			// close runs after both a normal read and a thrown MARSHAL; an IOException from it
			// becomes an unchecked RuntimeException.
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
		return "IDL:seshat/NoSuchGroup:1.0";
	}

	public static com.gallatix.naming.seshat.NoSuchGroup read(org.omg.CORBA.portable.InputStream _in)
	{
		String _id = _in.read_string();
		if (!_id.equals(id()))
		{
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
		}
		String groupId
		 = _in.read_string();
		com.gallatix.naming.seshat.NoSuchGroup result
		 = new com.gallatix.naming.seshat.NoSuchGroup(_id, groupId);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallatix.naming.seshat.NoSuchGroup s)
	{
		_out.write_string(id());
		String groupId
		 = s.groupId;
		_out.write_string(groupId);
	}

}
