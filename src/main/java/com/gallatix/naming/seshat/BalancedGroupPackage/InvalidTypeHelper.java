package com.gallatix.naming.seshat.BalancedGroupPackage;

/**
 * Marshalling support for InvalidType: the TypeCode, Any conversion and stream reading and
 * writing.
 */
public abstract class InvalidTypeHelper {
    /**
     * Volatile so that the double-checked lazy creation in type() publishes a fully built TypeCode
     * to other threads.
     */
    private volatile static org.omg.CORBA.TypeCode _type;

    /**
     * Return the InvalidType TypeCode
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            synchronized (InvalidTypeHelper.class) {
                // Checked again under the lock so that racing callers build the TypeCode only
                // once.
                if (_type == null)
                    _type = org.omg.CORBA.ORB
                            .init()
                            .create_exception_tc(
                                    id(),
                                    "InvalidType",
                                    new org.omg.CORBA.StructMember[] {
                                            new org.omg.CORBA.StructMember("expectedId",
                                                    org.omg.CORBA.ORB.init().create_string_tc(0), null),
                                            new org.omg.CORBA.StructMember("receivedId",
                                                    org.omg.CORBA.ORB.init().create_string_tc(0), null) });
            }
        }
        return _type;
    }

    /**
     * Insert InvalidType into an any
     * @param a an any
     * @param that the value to insert into the any
     */
    public static void insert(org.omg.CORBA.Any a, InvalidType that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract InvalidType from an any
     * @param a an any
     * @return the extracted value
     */
    public static InvalidType extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        InvalidType result;
        try {
           // The stream is closed in the finally block even when read throws, and an IOException
           // from close becomes unchecked.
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
     * Return the InvalidType RepID
     */
    public static String id() {
        return "IDL:seshat/BalancedGroup/InvalidType:1.0";
    }

    /**
     * Read InvalidType from a marshalled stream
     * @param in the stream
     * @return the read InvalidType value
     */
    public static InvalidType read(org.omg.CORBA.portable.InputStream in) {
        // The no-argument constructor leaves both ids empty until they are overwritten from the
        // stream.
        InvalidType result = new InvalidType();
        // read and check the repository ID
        String temp = in.read_string();
        // The wire form opens with the repository ID; any other ID means the bytes are not an
        // InvalidType.
        if (!temp.equals(id())) {
            throw new org.omg.CORBA.MARSHAL("wrong id: " + temp);
        }
        // Fields are read in the same order that write puts them: id, expectedId, then receivedId.
        result.expectedId = in.read_string();
        result.receivedId = in.read_string();
        return result;
    }

    /**
     * Write InvalidType into a marshalled stream
     * @param out the stream
     * @param s the InvalidType value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, InvalidType s) {
        // The ID goes first because read refuses a stream whose first string differs.
        out.write_string(id());
        out.write_string(s.expectedId);
        out.write_string(s.receivedId);
    }

}
