/*
 * Carries a GroupAlreadyExists value for out and inout parameters. _read, _write and _type
 * delegate to GroupAlreadyExistsHelper, so its stream layout of ID then groupId applies here too.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.TypeCode;

public final class GroupAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public com.gallatix.naming.seshat.GroupAlreadyExists value = null;

  public GroupAlreadyExistsHolder()
  {
  }

  public GroupAlreadyExistsHolder(com.gallatix.naming.seshat.GroupAlreadyExists initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = GroupAlreadyExistsHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    GroupAlreadyExistsHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return GroupAlreadyExistsHelper.type();
  }

}
