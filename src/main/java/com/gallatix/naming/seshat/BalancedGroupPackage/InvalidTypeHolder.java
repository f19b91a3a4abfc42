package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Holder class for InvalidType
 */
public final class InvalidTypeHolder implements org.omg.CORBA.portable.Streamable {
    /** the InvalidType value */
    public InvalidType value;

    /** Default constructor */
    public InvalidTypeHolder() {
    }

    /** Constructor with an initial value */
    public InvalidTypeHolder(InvalidType initial) {
        // The holder keeps the reference it is given and makes no copy.
        value = initial;
    }

    /** Return the InvalidType TypeCode */
    public org.omg.CORBA.TypeCode _type() {
        return InvalidTypeHelper.type();
    }

    /** Read InvalidType from a marshalled stream */
    public void _read(org.omg.CORBA.portable.InputStream in) {
        // The value read from the stream replaces whatever the holder held before.
        value = InvalidTypeHelper.read(in);
    }

    /** Write InvalidType into a marshalled stream */
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        // The holder passes value straight to the helper, so a null value is not guarded here.
        InvalidTypeHelper.write(out, value);
    }

}
