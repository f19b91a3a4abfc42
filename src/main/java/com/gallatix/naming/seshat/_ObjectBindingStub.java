/*
 * Client-side proxy for a binding object with three operations: writing and reading its byte
 * payload, sent as the IDL attribute accessors _set_data and _get_data, and destroying it. Every
 * method runs the same loop. For a remote target it marshals the request, invokes it and reads any
 * reply, retrying when the ORB asks for a remarshal. For a target in the same process it asks the
 * ORB for the servant and calls it directly, retrying when none is given. Application exceptions
 * from the remote side become RuntimeExceptions that carry only their repository id.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObjectExt;

public class _ObjectBindingStub extends ObjectImpl implements ObjectBinding {

    private static final long serialVersionUID = 1;

    /**
     * Repository id returned by _ids() for interface type checks.
     */
    private String[] ids = { "IDL:seshat/ObjectBinding:1.0" };
    public String[] _ids() { return ids; }

    /**
     * Class handed to _servant_preinvoke; the local path casts the returned servant to its
     * operations type.
     */
    public static final java.lang.Class _opsClass = com.gallatix.naming.seshat.ObjectBindingOperations.class;

    // Type-specific CORBA::Object operations
    public void data (byte[] value) {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                org.omg.CORBA.portable.OutputStream $out = null;
                try {
                    // The attribute write goes out as _set_data; true asks for a reply, so the
                    // caller waits until the server has handled the value.
                    $out = this._request("_set_data", true);
                    // Arguments must be written after the request is created and before _invoke;
                    // the helper marshals the array as an octet sequence.
                    OctetSeqHelper.write($out, value);
                    // The reply carries no data; $in is kept only so the finally block can release
                    // it.
                    $in = this._invoke($out);
                    return;
                }
                catch (final org.omg.CORBA.portable.RemarshalException $ex) {
                    // The ORB needs the request rebuilt, so the loop starts over and checks
                    // locality again.
                    continue;
                }
                catch (final org.omg.CORBA.portable.ApplicationException $ex) {
                    // No user exception is mapped for this operation, so any application exception
                    // becomes a RuntimeException naming its id, after the reply stream is closed.
                    final String id = $ex.getId();
                    try { $ex.getInputStream().close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    throw new RuntimeException("Unexpected exception " + id);
                }
                finally {
                    // Closing the output stream and releasing the reply happen on every exit,
                    // including retries.
                    if ($out != null) try { $out.close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    this._releaseReply($in);
                }
            }

            // Reached only when the target is local, because the remote branch always returns,
            // continues or throws; that is why no else is needed.
            final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("_set_data", _opsClass);
            // Null means the servant cannot take the call now, so the loop re-checks locality.
            if ($so == null) {
                continue;
            }

            final com.gallatix.naming.seshat.ObjectBindingOperations $self = (com.gallatix.naming.seshat.ObjectBindingOperations) $so.servant;;
            // The setter returns nothing, so on success only normal completion is reported before
            // postinvoke and the return below.
            try { $self.data(value); if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).normalCompletion(); } }
            catch (final RuntimeException e) { if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).exceptionalCompletion(e); } throw e; }
            catch (final java.lang.Error err) { if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).exceptionalCompletion(err); } throw err; }
            finally { this._servant_postinvoke($so); }
            // Without this return the while loop would run the local setter again.
            return;
        }
    }
    public byte[] data () {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                org.omg.CORBA.portable.OutputStream $out = null;
                try {
                    // Reading the attribute sends no arguments; the value comes back as the whole
                    // reply.
                    $out = this._request("_get_data", true);
                    $in = this._invoke($out);
                    // The payload is read from the reply as an octet sequence.
                    return OctetSeqHelper.read($in);
                }
                catch (final org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (final org.omg.CORBA.portable.ApplicationException $ex) {
                    final String id = $ex.getId();
                    try { $ex.getInputStream().close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    throw new RuntimeException("Unexpected exception " + id);
                }
                finally {
                    if ($out != null) try { $out.close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    this._releaseReply($in);
                }
            }
            else {
                // Local read: the servant's getter is called directly, with no marshalling.
                final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("_get_data", _opsClass);
                if ($so == null) {
                    continue;
                }
                final com.gallatix.naming.seshat.ObjectBindingOperations $self = (com.gallatix.naming.seshat.ObjectBindingOperations) $so.servant;;
                // The result is taken before normal completion is reported, so the completion
                // notice follows a successful call.
                try { final byte[] $result = $self.data(); if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).normalCompletion(); } return $result; }
                catch (final RuntimeException e) { if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).exceptionalCompletion(e); } throw e; }
                catch (final java.lang.Error err) { if ($so instanceof ServantObjectExt) { ((ServantObjectExt) $so).exceptionalCompletion(err); } throw err; }
                finally { this._servant_postinvoke($so); }
            }
        }
    }
    public void destroy () {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                org.omg.CORBA.portable.OutputStream $out = null;
                try {
                    // Destroy sends no arguments and expects an empty reply.
                    $out = this._request("destroy", true);
                    $in = this._invoke($out);
                    return;
                }
                catch (final org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (final org.omg.CORBA.portable.ApplicationException $ex) {
                    final String id = $ex.getId();
                    try { $ex.getInputStream().close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    throw new RuntimeException("Unexpected exception " + id);
                }
                finally {
                    if ($out != null) try { $out.close(); } catch (final IOException $e) { throw new RuntimeException("Unexpected exception " + $e.toString() ); }
                    this._releaseReply($in);
                }
            }

            // Like the setter, this is reached only on the local path.
            final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("destroy", _opsClass);
            if ($so == null) {
                continue;
            }

            final com.gallatix.naming.seshat.ObjectBindingOperations $self = (com.gallatix.naming.seshat.ObjectBindingOperations) $so.servant;;
            try { $self.destroy(); if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).normalCompletion(); } }
            catch (final RuntimeException e) { if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).exceptionalCompletion(e); } throw e; }
            catch (final java.lang.Error err) { if ($so instanceof org.omg.CORBA.portable.ServantObjectExt) { ((org.omg.CORBA.portable.ServantObjectExt) $so).exceptionalCompletion(err); } throw err; }
            finally { this._servant_postinvoke($so); }
            // Ends the loop after the local destroy; without it the servant's destroy would be
            // called again.
            return;
        }
    }

}
