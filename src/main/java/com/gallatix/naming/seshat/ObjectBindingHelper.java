/*
 * Supplies the interface type code and repository id for ObjectBinding references, and carries
 * them through streams and Any values. Incoming references from read or extract pass through
 * narrow. narrow either returns an existing ObjectBinding or wraps the object's delegate in a new
 * _ObjectBindingStub.
 */
package com.gallatix.naming.seshat;

public abstract class ObjectBindingHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		// Built once under the class lock; the volatile field lets later calls skip the lock.
		if (_type == null)
		{
			synchronized (ObjectBindingHelper.class)
			{
				if (_type == null)
				{
					_type
					 = org.omg.CORBA.ORB.init().create_interface_tc(
							com.gallatix.naming.seshat.ObjectBindingHelper.id()
							,
							"ObjectBinding"
							);
				}
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, com.gallatix.naming.seshat.ObjectBinding s)
	{
		any.insert_Object(s);
	}

	public static com.gallatix.naming.seshat.ObjectBinding extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static String id()
	{
		return "IDL:seshat/ObjectBinding:1.0";
	}

	public static com.gallatix.naming.seshat.ObjectBinding read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object(com.gallatix.naming.seshat._ObjectBindingStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallatix.naming.seshat.ObjectBinding s)
	{
		_out.write_Object(s);
	}

	public static com.gallatix.naming.seshat.ObjectBinding narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof com.gallatix.naming.seshat.ObjectBinding)
		{
			return (com.gallatix.naming.seshat.ObjectBinding)obj;
		}
		// Only objects that confirm this repository id through _is_a are wrapped; others cause
		// BAD_PARAM.
		if (obj._is_a(id()))
		{
			com.gallatix.naming.seshat._ObjectBindingStub stub = new com.gallatix.naming.seshat._ObjectBindingStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	public static com.gallatix.naming.seshat.ObjectBinding unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof com.gallatix.naming.seshat.ObjectBinding)
		{
			return (com.gallatix.naming.seshat.ObjectBinding)obj;
		}
		// No type check here: the new stub shares the object's delegate, and a non-ObjectImpl
		// argument fails the cast with ClassCastException.
		com.gallatix.naming.seshat._ObjectBindingStub stub = new com.gallatix.naming.seshat._ObjectBindingStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
