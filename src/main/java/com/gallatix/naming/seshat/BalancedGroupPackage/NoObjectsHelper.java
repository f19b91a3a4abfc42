package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Marshalling support for NoObjects, which has no fields, so its wire form is just the repository
 * ID.
 */
public abstract class NoObjectsHelper {
    /**
     * Volatile so that the double-checked lazy creation in type() publishes a complete TypeCode.
     */
    private volatile static org.omg.CORBA.TypeCode _type;

    /**
     * Return the NoObjects TypeCode
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            synchronized (NoObjectsHelper.class) {
                // Checked again under the lock so that concurrent first callers build only one
                // TypeCode.
                if (_type == null)
                    _type = org.omg.CORBA.ORB.init().create_exception_tc(id(), "NoObjects",
                            new org.omg.CORBA.StructMember[] {});
            }
        }
        return _type;
    }

    /**
     * Insert NoObjects into an any
     * @param a an any
     * @param that the value to insert into the any
     */
    public static void insert(org.omg.CORBA.Any a, NoObjects that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract NoObjects from an any
     * @param a an any
     * @return the extracted value
     */
    public static NoObjects extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        NoObjects result;
        try {
           // The stream is closed even if read fails, and an IOException from close becomes a
           // RuntimeException.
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
     * Return the NoObjects RepID
     */
    public static String id() {
        return "IDL:seshat/BalancedGroup/NoObjects:1.0";
    }

    /**
     * Read NoObjects from a marshalled stream
     * @param in the stream
     * @return the read NoObjects value
     */
    public static NoObjects read(org.omg.CORBA.portable.InputStream in) {
        NoObjects result = new NoObjects();
        // read and check the repository ID
        String temp = in.read_string();
        // The stream is rejected unless its first string is this exception's repository ID.
        if (!temp.equals(id())) {
            throw new org.omg.CORBA.MARSHAL("wrong id: " + temp);
        }

        return result;
    }

    /**
     * Write NoObjects into a marshalled stream
     * @param out the stream
     * @param s the NoObjects value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, NoObjects s) {
        // Only the ID is written, and read expects exactly that.
        out.write_string(id());
    }

}
