/*
 * A CORBA client stub for the seshat BalancedGroup interface, with methods that add, remove and
 * hand out object references and read the group's name, selection type and lease time. Every
 * method uses the same loop: when the reference is not local, it marshals the arguments into a
 * request, invokes it and unmarshals the reply. When the reference is local, it gets the servant
 * through _servant_preinvoke, calls BalancedGroupOperations directly and always ends with
 * _servant_postinvoke. Remote user exceptions are matched by repository id and rebuilt through
 * their Helper classes. Any other id becomes a RuntimeException. The only shared state is the ids
 * array and _opsClass.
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
 * Client-side proxy that the ORB delegates through ObjectImpl. Callers use it as a BalancedGroup
 * without knowing whether the target is remote or collocated.
 */
public class _BalancedGroupStub extends ObjectImpl implements BalancedGroup {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the single repository id reported by _ids, which names the IDL type this reference
	 * implements.
	 */
	private String[] ids = { "IDL:seshat/BalancedGroup:1.0" };

	@Override
	public String[] _ids() {
		return this.ids;
	}

	/**
	 * Passed to every _servant_preinvoke call as the type the collocated servant must implement.
	 * The servant it returns is then cast to BalancedGroupOperations.
	 */
	public static final Class<?> _opsClass = BalancedGroupOperations.class;

	/**
	 * Registers objRef with the group, either over the wire or directly on a local servant. Only
	 * InvalidTypeID and NoSuchGroup reach the caller as checked exceptions.
	 */
	@Override
	public void addObject(final org.omg.CORBA.Object objRef)
			throws InvalidTypeID, NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			// _is_local is asked again on every pass, so a retry can switch between the remote and
			// local paths.
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					// The true flag asks for a reply, so the call waits for the server even though
					// addObject returns nothing.
					_os = this._request("addObject", true);
					_os.write_Object(objRef);
					// The reply carries no result for a void operation; _is is kept only so the
					// finally block can release it.
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// The exception id is compared with each declared repository id. A match is
					// decoded from the reply stream into the typed exception, and any other id
					// becomes a RuntimeException carrying the id.
					final String _id = _ax.getId();
					try {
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
					// _os stays null when _request itself threw, so the null check avoids closing
					// a stream that was never created.
					if (_os != null) {
						try {
							_os.close();
						} catch (final IOException e) {
							throw new RuntimeException("Unexpected exception "
									+ e.toString());
						}
					}
					// Runs on every exit from the remote attempt, including a continue for
					// remarshalling, so each reply is handed back before the next try.
					this._releaseReply(_is);
				}
			}
			// A null result means no local servant could be used this time, so the loop repeats
			// and checks _is_local again.
			_so = this._servant_preinvoke("addObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			_localServant.addObject(objRef);
			// Only ServantObjectExt servant objects get completion callbacks; a plain
			// ServantObject skips them.
			if (_so instanceof ServantObjectExt) {
				((ServantObjectExt) _so).normalCompletion();
			}
		} catch (final InvalidTypeID ex) {
			// Each declared exception is reported to the ORB and then rethrown unchanged, so local
			// and remote callers see the same types.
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
		} finally {
			// Pairs with the successful _servant_preinvoke call and runs whether the servant
			// returned normally or threw.
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Reads the name attribute. The wire operation is "_get_name" because IDL attribute reads
	 * travel as _get_ operations.
	 */
	@Override
	public String name() {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("_get_name", true);
					_is = this._invoke(_os);
					// The reply body is a single IDL string, which read_string turns into the
					// result.
					final String _result = _is.read_string();
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					// No user exceptions are declared for this attribute, so any
					// ApplicationException has its stream closed and is reported as a
					// RuntimeException with the id.
					final String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (final IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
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
			_so = this._servant_preinvoke("_get_name", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			// The inner try handles the completion callbacks, so _servant_postinvoke in the outer
			// finally runs only after normalCompletion or exceptionalCompletion.
			try {
				final String _result = _localServant.name();
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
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
	 * Reads the selectionType attribute through the "_get_selectionType" operation.
	 */
	@Override
	public SelectionType selectionType() {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("_get_selectionType", true);
					_is = this._invoke(_os);
					// SelectionTypeHelper decodes the enumeration value from the reply.
					final SelectionType _result = SelectionTypeHelper.read(_is);
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (final IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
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
			// The operation name given here must match the name used on the remote path, because
			// the ORB can use it to decide whether local dispatch is allowed.
			_so = this._servant_preinvoke("_get_selectionType", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			try {
				final SelectionType _result = _localServant.selectionType();
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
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
	 * Removes objRef from the group; NoSuchGroup is the only user exception it maps.
	 */
	@Override
	public void removeObject(final org.omg.CORBA.Object objRef)
			throws NoSuchGroup {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("removeObject", true);
					_os.write_Object(objRef);
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						// Any id other than NoSuchGroup, such as an InvalidTypeID sent by the
						// server, is not declared here and ends up as a RuntimeException.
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
			_so = this._servant_preinvoke("removeObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			_localServant.removeObject(objRef);
			if (_so instanceof ServantObjectExt) {
				((ServantObjectExt) _so).normalCompletion();
			}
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
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Configures the group's name, selection type and lease time in one call that returns nothing.
	 */
	@Override
	public void setup(final String name, final SelectionType selectionType,
			final int leaseTime) {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("setup", true);
					// Arguments are written in the IDL order name, selectionType, leaseTime, and
					// the server reads them back in that same order.
					final String nameValue = name;
					_os.write_string(nameValue);
					SelectionTypeHelper.write(_os, selectionType);
					// The Java int is sent as an IDL unsigned long with the same 32 bits, so -1
					// arrives as 4294967295 on a side that reads it as unsigned.
					_os.write_ulong(leaseTime);
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (final IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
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
			_so = this._servant_preinvoke("setup", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			// On the local path the arguments are passed by Java reference and are not marshalled.
			_localServant.setup(name, selectionType, leaseTime);
			if (_so instanceof ServantObjectExt) {
				((ServantObjectExt) _so).normalCompletion();
			}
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
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Destroys the group through a request with no arguments and no result; only runtime failures
	 * reach the caller.
	 */
	@Override
	public void destroy() {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("destroy", true);
					_is = this._invoke(_os);
					return;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (final IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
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
			_so = this._servant_preinvoke("destroy", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			_localServant.destroy();
			if (_so instanceof ServantObjectExt) {
				((ServantObjectExt) _so).normalCompletion();
			}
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
		} finally {
			this._servant_postinvoke(_so);
		}
	}

	/**
	 * Reads the leaseTime attribute through "_get_leaseTime".
	 */
	@Override
	public int leaseTime() {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("_get_leaseTime", true);
					_is = this._invoke(_os);
					// read_ulong returns the 32 bits as a Java int, so a wire value of 3000000000
					// comes back as -1294967296.
					final int _result = _is.read_ulong();
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (final IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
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
			_so = this._servant_preinvoke("_get_leaseTime", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			try {
				final int _result = _localServant.leaseTime();
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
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
	 * Asks the group for one of its member references. The choice among members is made by the
	 * server or the local servant, not by this stub.
	 */
	@Override
	public org.omg.CORBA.Object getObject() throws NoSuchGroup,
			NoObjectAvailable {
		ServantObject _so;
		// Retry until the remote call completes or a local servant is available
		while (true) {
			if (!this._is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = this._request("getObject", true);
					_is = this._invoke(_os);
					// read_Object rebuilds the object reference from the reply stream, and that
					// reference is returned to the caller as is.
					final org.omg.CORBA.Object _result = _is.read_Object();
					return _result;
				} catch (final RemarshalException _rx) {
					continue;
				} catch (final ApplicationException _ax) {
					final String _id = _ax.getId();
					try {
						if (_id.equals("IDL:seshat/NoSuchGroup:1.0")) {
							throw NoSuchGroupHelper.read(_ax.getInputStream());
						}
						// Both declared ids are checked before the RuntimeException fallback, so
						// NoSuchGroup and NoObjectAvailable stay distinct for the caller.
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
			// The same retry rule as the other methods applies: a null servant object sends
			// control back to the top of the loop.
			_so = this._servant_preinvoke("getObject", _opsClass);
			if (_so != null) {
				break;
			}
		}
		final BalancedGroupOperations _localServant = (BalancedGroupOperations) _so.servant;

		try {
			try {
				// The local result is returned as the servant produced it, with no marshalling
				// step.
				final org.omg.CORBA.Object _result = _localServant
						.getObject();
				if (_so instanceof ServantObjectExt) {
					((ServantObjectExt) _so).normalCompletion();
				}
				return _result;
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
}
