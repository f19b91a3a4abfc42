/*
 * Client-side proxy that gets an ObjectBinding from a factory object, either by sending a request
 * to a remote object or by calling a servant in the same process directly. The method loops until
 * it returns or throws. A remarshal signal on the remote path, or a null servant object on the
 * local path, restarts the loop and re-checks locality.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObjectExt;

public class _ObjectBindingFactoryStub extends ObjectImpl implements ObjectBindingFactory {

    private static final long serialVersionUID = 1;

    /**
     * Repository id returned by _ids(), which ObjectImpl uses for interface type checks such as
     * _is_a.
     */
    private String[] ids = { "IDL:seshat/ObjectBindingFactory:1.0" };
    public String[] _ids() { return ids; }

    /**
     * Passed to _servant_preinvoke so the local path gets a servant implementing these operations,
     * which it then casts to.
     */
    public static final java.lang.Class _opsClass = com.gallatix.naming.seshat.ObjectBindingFactoryOperations.class;

    // Type-specific CORBA::Object operations
    public ObjectBinding createObjectBinding () {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                org.omg.CORBA.portable.OutputStream $out = null;
                try {
                    $out = this._request("createObjectBinding", true);
                    $in = this._invoke($out);
                    // The request carries no arguments, and the reply holds only the new binding,
                    // read through its helper.
                    return (com.gallatix.naming.seshat.ObjectBinding) com.gallatix.naming.seshat.ObjectBindingHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The id is read before the reply stream is closed because it is the only
                    // detail kept in the thrown message. No user exception is mapped here, so any
                    // application exception becomes a RuntimeException.
                    final String id = $ex.getId();
                    try { $ex.getInputStream().close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    throw new RuntimeException("Unexpected exception " + id);
                }
                finally {
                    if ($out != null) try { $out.close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    // Runs on every exit, including retries; $in is still null if the invocation
                    // failed before a reply arrived.
                    this._releaseReply($in);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("createObjectBinding", _opsClass);
                // Null means the servant cannot take the call locally right now, so the loop tests
                // _is_local again and may take the remote path.
                if ($so == null) {
                    continue;
                }
                final com.gallatix.naming.seshat.ObjectBindingFactoryOperations $self = (com.gallatix.naming.seshat.ObjectBindingFactoryOperations) $so.servant;;
                // An extended servant object is told of normal completion before the result is
                // returned, or of the runtime exception or error before it is rethrown; postinvoke
                // runs in every case.
                try { final ObjectBinding $result = $self.createObjectBinding(); if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).normalCompletion(); } return $result; }
                catch (final RuntimeException e) { if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).exceptionalCompletion(e); } throw e; }
                catch (final java.lang.Error err) { if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).exceptionalCompletion(err); } throw err; }
                finally { this._servant_postinvoke($so); }
            }
        }
    }

}
