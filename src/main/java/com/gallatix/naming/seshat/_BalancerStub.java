/*
 * Client proxy for the Balancer operations, which create, describe, list and remove balanced
 * groups and add, delete and fetch their member objects. Each of the eight operations follows one
 * pattern. While the target is not colocated, it writes the arguments into a request, invokes it
 * and reads the reply, turning declared user exceptions back into their typed classes by
 * repository ID. When colocated, it gets the servant from _servant_preinvoke, calls
 * BalancerOperations directly, reports the outcome and pairs the preinvoke with
 * _servant_postinvoke. Output streams are closed and replies released in finally blocks on every
 * remote attempt, including retried ones.
 */
package com.gallatix.naming.seshat;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.ServantObjectExt;

/**
 * Client-side stub for the Balancer interface; each operation either marshals a remote request or
 * calls a colocated servant directly, retrying until one path completes.
 */
public class _BalancerStub extends ObjectImpl implements Balancer {
	private static final long serialVersionUID = 1L;
	/**
	 * Repository IDs this stub answers to for narrowing and type checks.
	 */
	private String[] ids = { "IDL:seshat/Balancer:1.0" };

	/**
	 * Returns the field itself rather than a copy, so a caller that writes into the array changes
	 * what this stub reports.
	 */
	@Override
	public String[] _ids() {
		return this.ids;
	}

	/**
	 * Passed to _servant_preinvoke so the ORB can confirm the local servant implements the
	 * operations interface.
	 */
	public static final Class<?> _opsClass = BalancerOperations.class;

	/**
	 * Creates a group from a name, a selection type and a lease time, and returns its ObjectGroup;
	 * both the remote and the colocated path produce the same result type.
	 */
	@Override
	public ObjectGroup createBalancedGroup(final String name, final SelectionType type, final int leaseTime)
			throws InternalFailure, GroupAlreadyExists {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			// The check is repeated on every pass of the loop, so a stub whose colocated servant
			// is gone by the next pass takes the remote path instead.
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					// The true argument asks for a reply, which this operation needs for its
					// ObjectGroup result.
					_os = this._request("createBalancedGroup", true);
					// Written in the IDL parameter order; leaseTime travels as unsigned long, as in
					// the other stubs.
					_os.write_string(name);
					SelectionTypeHelper.write(_os, type);
					// The int is sent as an unsigned 32-bit value, so a negative lease time such
					// as -1 goes out as 4294967295.
					_os.write_ulong(leaseTime);
					// _invoke signals a declared user exception as ApplicationException, and a
					// request the ORB wants sent again as RemarshalException.
					_is = this._invoke(_os);
					final ObjectGroup _result = ObjectGroupHelper.read(_is);
					return _result;
				} catch (final RemarshalException _rx) {
					// The finally blocks below still run before the next pass, so the old output
					// stream is closed and the old reply released first.
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							// The helper reads the exception body from the reply stream, so that
							// stream must stay open until it has been read; it is closed only in
							// the inner finally.
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/GroupAlreadyExists:1.0")) {
							throw GroupAlreadyExistsHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							// If closing fails, the RuntimeException thrown here replaces the
							// typed exception that was on its way out.
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					// Runs on every exit from a remote attempt: normal return, retry and
					// exception.
					this._releaseReply(_is);
				}
			}
			// The ORB returns null here when it cannot supply a colocated servant for this
			// operation, and the loop then goes round again.
			_so = this._servant_preinvoke("createBalancedGroup", _opsClass);
			if (_so != null) {
				break;
			}
		}
		// The cast rests on the _opsClass passed to _servant_preinvoke, which asks the ORB for a
		// servant implementing BalancerOperations.
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				final ObjectGroup _result = _localServant.createBalancedGroup(name, type, leaseTime);
				// Completion is reported only when the ORB hands back the extended ServantObject;
				// a plain one receives no completion call.
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final GroupAlreadyExists ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			// Pairs with the successful _servant_preinvoke above and runs whether the servant call
			// returned or threw.
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Removes a group by name; there is no result, so the reply stream is taken from _invoke only
	 * so it can be released.
	 */
	@Override
	public void removeBalancedGroup(final String name)
			throws InternalFailure, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("removeBalancedGroup", true);
					_os.write_string(name);
					// A void operation still waits for the reply, since the request was created
					// with a reply expected and errors arrive in it.
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						// NoSuchGroup is this operation's second declared exception, taking the
						// place of the GroupAlreadyExists check in createBalancedGroup.
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("removeBalancedGroup", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// No result is returned, so normalCompletion directly follows the servant call.
				_localServant.removeBalancedGroup(name);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Adds a reference to a named group; of the eight operations, only this one can raise
	 * InvalidTypeID.
	 */
	@Override
	public void addObject(final String groupName, final org.omg.CORBA.Object obj)
			throws InternalFailure, InvalidTypeID, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("addObject", true);
					_os.write_string(groupName);
					// The reference is marshalled as an object reference, not as a string form.
					_os.write_Object(obj);
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						// Each declared ID is checked in turn before falling through to the
						// RuntimeException, so the order of checks does not change which exception
						// is thrown.
						if (_id.equals("IDL:seshat/InvalidTypeID:1.0")) {
							throw InvalidTypeIDHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("addObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// The servant receives the same reference object the caller passed in, with no
				// marshalling in between.
				_localServant.addObject(groupName, obj);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final InvalidTypeID ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Removes a reference from a group and returns a count supplied by the servant or the remote
	 * side.
	 */
	@Override
	public int deleteObject(final String groupName, final org.omg.CORBA.Object obj)
			throws InternalFailure, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("deleteObject", true);
					_os.write_string(groupName);
					_os.write_Object(obj);
					_is = this._invoke(_os);
					// The count comes back as an unsigned long, as the other counts do.
					final int _result = _is.read_ulong();
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("deleteObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// The colocated path returns the servant's int as is, without the unsigned
				// conversion used on the wire.
				final int _result = _localServant.deleteObject(groupName, obj);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Asks a group for one of its members; this operation declares three user exceptions,
	 * including NoObjectAvailable.
	 */
	@Override
	public org.omg.CORBA.Object getObject(final String groupName)
			throws InternalFailure, NoSuchGroup, NoObjectAvailable {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("getObject", true);
					_os.write_string(groupName);
					_is = this._invoke(_os);
					// read_Object yields a plain object reference; callers narrow it to a concrete
					// type themselves.
					final org.omg.CORBA.Object _result = _is.read_Object();
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						// NoObjectAvailable is checked after NoSuchGroup, but each ID matches only
						// one branch.
						if (_id.equals("IDL:seshat/NoObjectAvailable:1.0")) {
							throw NoObjectAvailableHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("getObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// The colocated servant's reference is handed back as is, with no read_Object in
				// between.
				final org.omg.CORBA.Object _result = _localServant.getObject(groupName);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoObjectAvailable ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Returns every member reference of a named group as an array.
	 */
	@Override
	public org.omg.CORBA.Object[] getObjectsInGroup(final String groupName)
			throws InternalFailure, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("getObjectsInGroup", true);
					_os.write_string(groupName);
					_is = this._invoke(_os);
					// ObjectSeqHelper reads the sequence length and then each reference, so an
					// empty group arrives as a zero-length array.
					final org.omg.CORBA.Object[] _result = ObjectSeqHelper.read(_is);
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("getObjectsInGroup", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// The array comes straight from the servant; whether it is a copy depends on the
				// servant.
				final org.omg.CORBA.Object[] _result = _localServant.getObjectsInGroup(groupName);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Reads a group's description back in the same ObjectGroup form that createBalancedGroup
	 * returns.
	 */
	@Override
	public ObjectGroup getBalancedGroupInfo(final String groupName)
			throws InternalFailure, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("getBalancedGroupInfo", true);
					_os.write_string(groupName);
					_is = this._invoke(_os);
					// The same ObjectGroupHelper reads this reply and the one in
					// createBalancedGroup, so both operations must agree on the wire layout.
					final ObjectGroup _result = ObjectGroupHelper.read(_is);
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("getBalancedGroupInfo", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				final ObjectGroup _result = _localServant.getBalancedGroupInfo(groupName);
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final NoSuchGroup ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Lists all groups; it takes no arguments and declares only InternalFailure.
	 */
	@Override
	public ObjectGroup[] listBalancedGroups()
			throws InternalFailure {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("listBalancedGroups", true);
					// Nothing is written between _request and _invoke, as the operation has no
					// parameters.
					_is = this._invoke(_os);
					// ObjectGroupsHelper reads a length-prefixed sequence of ObjectGroup values.
					final ObjectGroup[] _result = ObjectGroupsHelper.read(_is);
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// Only repository IDs declared by the operation are mapped back to typed
					// exceptions; any other ID becomes a RuntimeException carrying that ID.
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/InternalFailure:1.0")) {
							throw InternalFailureHelper.read(_ax.getInputStream());
						}
						// With only InternalFailure declared, any other repository ID in the reply
						// ends here as a RuntimeException.
						throw new RuntimeException("Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			_so = this._servant_preinvoke("listBalancedGroups", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancerOperations _localServant = (BalancerOperations) _so.servant;

		try {
			try {
				// The colocated call sees no marshalling, so the array the servant returns is
				// passed to the caller as is.
				final ObjectGroup[] _result = _localServant.listBalancedGroups();
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
			} catch (final InternalFailure ex) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(ex);
				}
				throw ex;
			} catch (final RuntimeException re) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(re);
				}
				throw re;
			} catch (final Error err) {
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).exceptionalCompletion(err);
				}
				throw err;
			}
		} finally {
			// As in every operation here, the postinvoke runs once per successful preinvoke.
			this._servant_postinvoke(_so);
		}
	}
}
