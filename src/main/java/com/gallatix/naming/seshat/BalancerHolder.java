/*
 * Carries a Balancer reference for out and inout parameters. Its stream and type-code work all
 * goes through BalancerHelper.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;

public final class BalancerHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null unless set by a constructor or by _read.
   */
  public com.gallatix.naming.seshat.Balancer value = null;

  public BalancerHolder()
  {
  }

  public BalancerHolder(com.gallatix.naming.seshat.Balancer initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = BalancerHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BalancerHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return BalancerHelper.type();
  }

}
