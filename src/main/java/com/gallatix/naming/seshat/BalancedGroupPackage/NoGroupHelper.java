package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Marshalling support for NoGroup, which carries no fields, so only its repository ID goes on the
 * wire.
 */
public abstract class NoGroupHelper {
    /**
     * Volatile for the double-checked lazy creation in type().
     */
    private volatile static org.omg.CORBA.TypeCode _type;

    /**
     * Return the NoGroup TypeCode
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            synchronized (NoGroupHelper.class) {
                // Checked again under the lock so that racing callers build the TypeCode only
                // once.
                if (_type == null)
                    _type = org.omg.CORBA.ORB.init().create_exception_tc(id(), "NoGroup",
                            new org.omg.CORBA.StructMember[] {});
            }
        }
        return _type;
    }

    /**
     * Insert NoGroup into an any
     * @param a an any
     * @param that the value to insert into the any
     */
    public static void insert(org.omg.CORBA.Any a, NoGroup that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract NoGroup from an any
     * @param a an any
     * @return the extracted value
     */
    public static NoGroup extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        NoGroup result;
        try {
           // The stream is closed in every case, and an IOException from close is rethrown
           // unchecked.
           result = read(in);
        } finally{
            try {
                in.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException("Unexpected exception " + e.toString());
            }
        }
        return result;
    }

    /**
     * Return the NoGroup RepID
     */
    public static String id() {
        return "IDL:seshat/BalancedGroup/NoGroup:1.0";
    }

    /**
     * Read NoGroup from a marshalled stream
     * @param in the stream
     * @return the read NoGroup value
     */
    public static NoGroup read(org.omg.CORBA.portable.InputStream in) {
        NoGroup result = new NoGroup();
        // read and check the repository ID
        String temp = in.read_string();
        // A different leading ID means the stream holds some other exception, so reading stops
        // here.
        if (!temp.equals(id())) {
            throw new org.omg.CORBA.MARSHAL("wrong id: " + temp);
        }

        return result;
    }

    /**
     * Write NoGroup into a marshalled stream
     * @param out the stream
     * @param s the NoGroup value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, NoGroup s) {
        // The ID string is the whole encoding because NoGroup has no members to write.
        out.write_string(id());
    }

}
