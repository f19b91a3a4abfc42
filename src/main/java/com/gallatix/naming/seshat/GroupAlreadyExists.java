/*
 * Defines a CORBA user exception with one string field, groupId. The no-argument and one-argument
 * constructors pass the helper's repository ID to the superclass as the message, while the
 * two-argument form passes the caller's reason instead.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.UserException;

public final class GroupAlreadyExists extends UserException
{
	private static final long serialVersionUID = 1L;
public GroupAlreadyExists() {super(GroupAlreadyExistsHelper.id());}
  /**
   * Starts as the empty string, so it is null only when a constructor is passed null.
   */
  public String groupId = "";

  public GroupAlreadyExists (String groupId)
  {
    super(GroupAlreadyExistsHelper.id());
    this.groupId = groupId;
  }

  public GroupAlreadyExists (String _reason, String groupId)
  {
    super(_reason);
    this.groupId = groupId;
  }
  @Override
public String toString()
  {
    // Shows only groupId, not the exception message.
    StringBuffer _ret = new StringBuffer("struct com.gallatix.naming.seshat.GroupAlreadyExists {");
    _ret.append("\n");
    _ret.append("java.lang.String groupId=");
    _ret.append(this.groupId);
    _ret.append("\n");
    _ret.append("}");
    return _ret.toString();
  }
@Override
public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (o == null) {
        return false;
    }
    if (o instanceof GroupAlreadyExists) {
        GroupAlreadyExists obj = (GroupAlreadyExists)o;	
                boolean res = true;
                // Treats two null ids as equal and a single null as unequal; otherwise compares
                // the strings.
                res = (groupId == obj.groupId) || (groupId!=null && obj.groupId!=null && groupId.equals(obj.groupId));
        return res;
    } else {
        return false;
    }
}
} // class GroupAlreadyExists
