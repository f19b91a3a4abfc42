/*
 * Defines a CORBA user exception carrying one string field, cause. The no-argument and
 * one-argument constructors use the helper's repository ID as the exception message, while the
 * two-argument form uses the caller's reason.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.UserException;

public final class InternalFailure extends UserException
{
	private static final long serialVersionUID = 1L;
public InternalFailure() {super(InternalFailureHelper.id());}
  /**
   * Defaults to the empty string and is null only when a constructor receives null.
   */
  public String cause = "";

  public InternalFailure (String cause)
  {
    super(InternalFailureHelper.id());
    this.cause = cause;
  }

  public InternalFailure (String _reason, String cause)
  {
    super(_reason);
    this.cause = cause;
  }
  @Override
public String toString()
  {
    // Prints only cause, not the exception message.
    StringBuffer _ret = new StringBuffer("struct com.gallatix.naming.seshat.InternalFailure {");
    _ret.append("\n");
    _ret.append("java.lang.String cause=");
    _ret.append(this.cause);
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
    if (o instanceof InternalFailure) {
        InternalFailure obj = (InternalFailure)o;	
                boolean res = true;
                // Null-safe comparison: two null causes are equal, one null cause is unequal, and
                // otherwise the strings are compared.
                res = (cause == obj.cause) || (cause!=null && obj.cause!=null && cause.equals(obj.cause));
        return res;
    } else {
        return false;
    }
}
} // class InternalFailure
