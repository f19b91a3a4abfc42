/*
 * Provides the interface type code and repository id for ObjectBindingFactory references, and
 * moves them through streams and Any values as object references. read and extract both end in
 * narrow, which turns a generic CORBA object into an ObjectBindingFactory. When the object is not
 * already of that type, narrow builds a _ObjectBindingFactoryStub that shares the original
 * object's delegate.
 */
package com.gallatix.naming.seshat;

public abstract class ObjectBindingFactoryHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			synchronized (ObjectBindingFactoryHelper.class)
			{
				if (_type == null)
				{
					_type
					 = org.omg.CORBA.ORB.init().create_interface_tc(
							com.gallatix.naming.seshat.ObjectBindingFactoryHelper.id()
							,
							"ObjectBindingFactory"
							);
				}
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, com.gallatix.naming.seshat.ObjectBindingFactory s)
	{
		any.insert_Object(s);
	}

	public static com.gallatix.naming.seshat.ObjectBindingFactory extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static String id()
	{
		return "IDL:seshat/ObjectBindingFactory:1.0";
	}

	public static com.gallatix.naming.seshat.ObjectBindingFactory read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object(com.gallatix.naming.seshat._ObjectBindingFactoryStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallatix.naming.seshat.ObjectBindingFactory s)
	{
		_out.write_Object(s);
	}

	public static com.gallatix.naming.seshat.ObjectBindingFactory narrow(org.omg.CORBA.Object obj)
	{
		// A null reference narrows to null rather than failing.
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof com.gallatix.naming.seshat.ObjectBindingFactory)
		{
			return (com.gallatix.naming.seshat.ObjectBindingFactory)obj;
		}
		// _is_a asks the object whether it supports this repository id; a reference that does not
		// is rejected with BAD_PARAM.
		if (obj._is_a(id()))
		{
			com.gallatix.naming.seshat._ObjectBindingFactoryStub stub = new com.gallatix.naming.seshat._ObjectBindingFactoryStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	public static com.gallatix.naming.seshat.ObjectBindingFactory unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof com.gallatix.naming.seshat.ObjectBindingFactory)
		{
			return (com.gallatix.naming.seshat.ObjectBindingFactory)obj;
		}
		// Skips the _is_a check, so any object is wrapped; one that is not an ObjectImpl fails
		// with ClassCastException at the cast.
		com.gallatix.naming.seshat._ObjectBindingFactoryStub stub = new com.gallatix.naming.seshat._ObjectBindingFactoryStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
