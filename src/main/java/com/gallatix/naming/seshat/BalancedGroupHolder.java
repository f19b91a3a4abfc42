/*
 * Carries a BalancedGroup reference for out and inout parameters. Reading, writing and the type
 * code are all delegated to BalancedGroupHelper.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;

public final class BalancedGroupHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public com.gallatix.naming.seshat.BalancedGroup value = null;

  public BalancedGroupHolder()
  {
  }

  public BalancedGroupHolder(com.gallatix.naming.seshat.BalancedGroup initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = BalancedGroupHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BalancedGroupHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return BalancedGroupHelper.type();
  }

}
