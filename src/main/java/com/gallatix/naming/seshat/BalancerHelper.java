/*
 * Converts between generic CORBA object references and Balancer for Any values and marshalling
 * streams. insert and write pass the reference through untouched. extract and read both go through
 * narrow, which yields either the object itself or a new _BalancerStub sharing its delegate. The
 * type code is built lazily and cached for all callers.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class BalancerHelper
{
  /**
   * Volatile so the lazily built type code is safely visible to threads that read it without the
   * lock.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
      if (_type == null) {
          synchronized (BalancerHelper.class) {
              // Rechecks under the lock so that two first callers do not both create the type
              // code.
              if (_type == null) {
                  _type =
                          org.omg.CORBA.ORB.init()
                                  .create_interface_tc("IDL:seshat/Balancer:1.0",
                                          "Balancer");
              }
          }
      }
      return _type;
  }

  public static void insert(Any any, com.gallatix.naming.seshat.Balancer s)
  {
    any.insert_Object(s);
  }

  public static com.gallatix.naming.seshat.Balancer extract(Any any)
  {
    return narrow(any.extract_Object());
  }

  public static String id()
  {
    return "IDL:seshat/Balancer:1.0";
  }

  public static com.gallatix.naming.seshat.Balancer read(InputStream in)
  {
    return narrow(in.read_Object(_BalancerStub.class));
  }

  public static void write(OutputStream _out, com.gallatix.naming.seshat.Balancer s)
  {
    _out.write_Object(s);
  }

  /**
   * Returns null for null and returns an existing Balancer as is. For any other object it queries
   * _is_a with the repository ID first and throws BAD_PARAM on a mismatch.
   */
  public static com.gallatix.naming.seshat.Balancer narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.Balancer)
      return (com.gallatix.naming.seshat.Balancer)obj;
    else
      if (!obj._is_a("IDL:seshat/Balancer:1.0"))
        throw new BAD_PARAM("Narrow failed");

    com.gallatix.naming.seshat._BalancerStub stub = new com.gallatix.naming.seshat._BalancerStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

  /**
   * Skips the _is_a query, so any non-null reference is wrapped without a type check.
   */
  public static com.gallatix.naming.seshat.Balancer unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.Balancer)
      return (com.gallatix.naming.seshat.Balancer)obj;

    com.gallatix.naming.seshat._BalancerStub stub = new com.gallatix.naming.seshat._BalancerStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

}
