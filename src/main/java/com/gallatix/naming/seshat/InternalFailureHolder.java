/*
 * Carries an InternalFailure value for out and inout parameters. All marshalling and the type code
 * come from InternalFailureHelper, so the wire form is the ID followed by cause.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;

public final class InternalFailureHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read assigns it.
   */
  public com.gallatix.naming.seshat.InternalFailure value = null;

  public InternalFailureHolder()
  {
  }

  public InternalFailureHolder(com.gallatix.naming.seshat.InternalFailure initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = InternalFailureHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    InternalFailureHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return InternalFailureHelper.type();
  }

}
