/*
 * Carries a BalancedGroupFactory reference as a mutable out or inout parameter. _read, _write and
 * _type all delegate to the helper, so the holder's marshalling and type code always match it.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;

public final class BalancedGroupFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts as null; _write hands whatever value is set straight to the helper.
   */
  public com.gallatix.naming.seshat.BalancedGroupFactory value = null;

  public BalancedGroupFactoryHolder()
  {
  }

  public BalancedGroupFactoryHolder(com.gallatix.naming.seshat.BalancedGroupFactory initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = BalancedGroupFactoryHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BalancedGroupFactoryHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return BalancedGroupFactoryHelper.type();
  }

}
