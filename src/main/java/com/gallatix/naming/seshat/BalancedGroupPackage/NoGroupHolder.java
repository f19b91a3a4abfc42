package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Holder class for NoGroup
 */
public final class NoGroupHolder implements org.omg.CORBA.portable.Streamable {
    /** the NoGroup value */
    public NoGroup value;

    /** Default constructor */
    public NoGroupHolder() {
    }

    /** Constructor with an initial value */
    public NoGroupHolder(NoGroup initial) {
        // The given instance is stored as is, and null is accepted.
        value = initial;
    }

    /** Return the NoGroup TypeCode */
    public org.omg.CORBA.TypeCode _type() {
        return NoGroupHelper.type();
    }

    /** Read NoGroup from a marshalled stream */
    public void _read(org.omg.CORBA.portable.InputStream in) {
        // The value read from the stream replaces any existing value.
        value = NoGroupHelper.read(in);
    }

    /** Write NoGroup into a marshalled stream */
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        // The holder hands value to the helper without any null check.
        NoGroupHelper.write(out, value);
    }

}
