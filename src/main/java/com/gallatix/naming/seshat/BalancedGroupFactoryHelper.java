/*
 * Converts between generic CORBA object references and BalancedGroupFactory for Any values and
 * marshalling streams. extract and read both finish in narrow, so every conversion applies the
 * same type rules and stub wrapping. The interface type code is built lazily on the first type()
 * call and then shared by all callers.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class BalancedGroupFactoryHelper
{
  /**
   * Caches the type code; volatile makes a value published inside the lock visible to later
   * unlocked reads.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
      if (_type == null) {
          synchronized (BalancedGroupFactoryHelper.class) {
              // Rechecks under the lock so that two threads racing past the first check build the
              // type code only once.
              if (_type == null) {
                  _type =
                          org.omg.CORBA.ORB.init()
                                  .create_interface_tc("IDL:seshat/BalancedGroupFactory:1.0",
                                          "BalancedGroupFactory");
              }
          }
      }
      return _type;
  }

  public static void insert(Any any, com.gallatix.naming.seshat.BalancedGroupFactory s)
  {
    any.insert_Object(s);
  }

  public static com.gallatix.naming.seshat.BalancedGroupFactory extract(Any any)
  {
    return narrow(any.extract_Object());
  }

  public static String id()
  {
    return "IDL:seshat/BalancedGroupFactory:1.0";
  }

  public static com.gallatix.naming.seshat.BalancedGroupFactory read(InputStream in)
  {
    // Passing the stub class lets the stream build a _BalancedGroupFactoryStub, which narrow then
    // returns as is.
    return narrow(in.read_Object(_BalancedGroupFactoryStub.class));
  }

  public static void write(OutputStream _out, com.gallatix.naming.seshat.BalancedGroupFactory s)
  {
    _out.write_Object(s);
  }

  /**
   * Returns null for null and returns an object that already implements the interface as is. Any
   * other object is asked through _is_a whether it supports the repository ID, and BAD_PARAM is
   * thrown when it does not.
   */
  public static com.gallatix.naming.seshat.BalancedGroupFactory narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.BalancedGroupFactory)
      return (com.gallatix.naming.seshat.BalancedGroupFactory)obj;
    else
      if (!obj._is_a("IDL:seshat/BalancedGroupFactory:1.0"))
        throw new BAD_PARAM("Narrow failed");

    com.gallatix.naming.seshat._BalancedGroupFactoryStub stub = new com.gallatix.naming.seshat._BalancedGroupFactoryStub();
    // The new stub takes over the original reference's delegate, so its calls reach the same
    // remote object.
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

  /**
   * Works like narrow but skips the _is_a query, so a reference of another type is wrapped here
   * without any check.
   */
  public static com.gallatix.naming.seshat.BalancedGroupFactory unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.BalancedGroupFactory)
      return (com.gallatix.naming.seshat.BalancedGroupFactory)obj;

    com.gallatix.naming.seshat._BalancedGroupFactoryStub stub = new com.gallatix.naming.seshat._BalancedGroupFactoryStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

}
