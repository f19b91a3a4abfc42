/*
 * Converts between generic CORBA object references and BalancedGroup for Any values and
 * marshalling streams. extract and read both finish in narrow, so every incoming reference is
 * either returned as is or wrapped in a _BalancedGroupStub. The interface type code is created
 * once, on the first type() call, and then reused.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class BalancedGroupHelper
{
  /**
   * Volatile lets double-checked locking publish the type code to other threads without locking on
   * later reads.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
      if (_type == null) {
          synchronized (BalancedGroupHelper.class) {
              // Rechecks under the lock so that concurrent first callers create only one type
              // code.
              if (_type == null) {
                  _type =
                          org.omg.CORBA.ORB.init()
                                  .create_interface_tc("IDL:seshat/BalancedGroup:1.0",
                                          "BalancedGroup");
              }
          }
      }
      return _type;
  }

  public static void insert(Any any, com.gallatix.naming.seshat.BalancedGroup s)
  {
    any.insert_Object(s);
  }

  public static com.gallatix.naming.seshat.BalancedGroup extract(Any any)
  {
    return narrow(any.extract_Object());
  }

  public static String id()
  {
    return "IDL:seshat/BalancedGroup:1.0";
  }

  public static com.gallatix.naming.seshat.BalancedGroup read(InputStream in)
  {
    return narrow(in.read_Object(_BalancedGroupStub.class));
  }

  public static void write(OutputStream _out, com.gallatix.naming.seshat.BalancedGroup s)
  {
    _out.write_Object(s);
  }

  /**
   * Returns null for null, and returns the object itself if it already implements BalancedGroup.
   * Otherwise it asks the object through _is_a whether it supports the repository ID, and a
   * negative answer raises BAD_PARAM.
   */
  public static com.gallatix.naming.seshat.BalancedGroup narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.BalancedGroup)
      return (com.gallatix.naming.seshat.BalancedGroup)obj;
    else
      if (!obj._is_a("IDL:seshat/BalancedGroup:1.0"))
        throw new BAD_PARAM("Narrow failed");

    com.gallatix.naming.seshat._BalancedGroupStub stub = new com.gallatix.naming.seshat._BalancedGroupStub();
    // Reuses the original reference's delegate, so the stub addresses the same remote object.
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

  /**
   * Omits the _is_a query that narrow makes, so a mismatched reference is not detected here.
   */
  public static com.gallatix.naming.seshat.BalancedGroup unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallatix.naming.seshat.BalancedGroup)
      return (com.gallatix.naming.seshat.BalancedGroup)obj;

    com.gallatix.naming.seshat._BalancedGroupStub stub = new com.gallatix.naming.seshat._BalancedGroupStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

}
