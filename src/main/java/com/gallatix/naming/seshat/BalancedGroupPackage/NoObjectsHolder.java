package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Holder class for NoObjects
 */
public final class NoObjectsHolder implements org.omg.CORBA.portable.Streamable {
    /** the NoObjects value */
    public NoObjects value;

    /** Default constructor */
    public NoObjectsHolder() {
    }

    /** Constructor with an initial value */
    public NoObjectsHolder(NoObjects initial) {
        // The given reference is kept as is, with no copy.
        value = initial;
    }

    /** Return the NoObjects TypeCode */
    public org.omg.CORBA.TypeCode _type() {
        return NoObjectsHelper.type();
    }

    /** Read NoObjects from a marshalled stream */
    public void _read(org.omg.CORBA.portable.InputStream in) {
        // The value read from the stream replaces the current value.
        value = NoObjectsHelper.read(in);
    }

    /** Write NoObjects into a marshalled stream */
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        // The holder passes value unchanged to the helper for writing.
        NoObjectsHelper.write(out, value);
    }

}
