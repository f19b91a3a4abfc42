/*
 * Marshals GroupAlreadyExists to and from CORBA streams and Any values. The wire form is the
 * repository ID string followed by groupId. read checks the ID before reading the field, and
 * insert and extract route through write and read. The exception type code, built once on first
 * use, declares one string member of bound 0, meaning unbounded.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class GroupAlreadyExistsHelper
{
  /**
   * Volatile supports double-checked locking, so the type code is built at most once and then read
   * without locking.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
      if (_type == null) {
          synchronized (GroupAlreadyExistsHelper.class) {
              if (_type == null) {
                  _type =
                          org.omg.CORBA.ORB.init()
                                  .create_exception_tc(
                                          id(),
                                          "GroupAlreadyExists",
                                          new org.omg.CORBA.StructMember[] {
                                              new org.omg.CORBA.StructMember("groupId",
                                                      org.omg.CORBA.ORB.init()
                                                              .create_string_tc(0),
                                                      null)});
              }
          }
      }
      return _type;
  }

  public static void insert(Any any, com.gallatix.naming.seshat.GroupAlreadyExists s)
  {
    // Sets the Any's type before writing, so the stored value and its declared type code agree.
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static com.gallatix.naming.seshat.GroupAlreadyExists extract(Any any)
  {
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    // Closing in finally releases the stream even when read throws MARSHAL. An IOException from
    // close is rethrown unchecked and then replaces any exception from read.
    try {
      return read(in);
    } finally {
        try
        {
          in.close();
        }
        catch (IOException e)
        {
          throw new RuntimeException("Unexpected exception " + e.toString() );
        }
    }
  }

  public static String id()
  {
    return "IDL:seshat/GroupAlreadyExists:1.0";
  }

  public static com.gallatix.naming.seshat.GroupAlreadyExists read(InputStream in)
  {
    com.gallatix.naming.seshat.GroupAlreadyExists result = new com.gallatix.naming.seshat.GroupAlreadyExists();

    // read and check the repository ID
    String id = in.read_string();
    // For example, a stream that starts with "IDL:seshat/InternalFailure:1.0" fails here with
    // MARSHAL and no field is read.
    if (!id.equals(id()))
      throw new MARSHAL("wrong id: " + id);
    result.groupId = in.read_string();
    return result;
  }

  public static void write(OutputStream out, com.gallatix.naming.seshat.GroupAlreadyExists s)
  {
    // Writes the repository ID first, so that read can check it before reading the field.
    out.write_string(id());
    out.write_string(s.groupId);
  }

}
