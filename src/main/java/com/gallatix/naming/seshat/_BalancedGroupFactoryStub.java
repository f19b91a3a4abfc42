/*
 * Client-side proxy for BalancedGroupFactory that forwards getBalancedGroup either through the ORB
 * or straight to a colocated servant. The remote path marshals the three arguments, invokes, and
 * decodes a BalancedGroup reply. The local path calls the servant's operations object directly.
 * Both paths sit in an endless loop so the ORB can ask for a retry.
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

public class _BalancedGroupFactoryStub extends ObjectImpl implements BalancedGroupFactory
{

	/**
	 * Use the default JDK serialization
	 */
	private static final long serialVersionUID = 1L;

	// Type strings for this class and its superclasses
	private String _type_ids[] =
	{ "IDL:seshat/BalancedGroupFactory:1.0" };

	public String[] _ids()
	{ return _type_ids; }

	/**
	 * Passed to _servant_preinvoke so the returned servant can be cast to the operations
	 * interface.
	 */
	public final static Class _opsClass = BalancedGroupFactoryOperations.class;

	@Override
	public BalancedGroup getBalancedGroup(String name,SelectionType type,int leaseTime)
	{
		while (true)
		{
			// Remote invocation
			if (!this._is_local())
			{
				InputStream _is = null;
				OutputStream _os = null;
				try
				{
					// Passing true asks for a reply; the arguments follow in declaration order:
					// name, selection code, lease time.
					_os = this._request("getBalancedGroup", true);
					String tmp_0 = name;
					_os.write_string(tmp_0);
					SelectionTypeHelper.write(_os,type);
					_os.write_ulong(leaseTime);
					_is = this._invoke(_os);
					BalancedGroup _result = BalancedGroupHelper.read(_is);
					return _result;

				}
				catch (RemarshalException _rx)
				{
					// Loop round and retry the request
				}
				catch (ApplicationException _ax)
				{
					// No user exceptions are handled, so any application exception is reported by
					// its repository id as a RuntimeException after its reply stream is closed.
					String _id = _ax.getId();
					try
					{
						_ax.getInputStream().close();
					}
					catch (IOException e)
					{
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
					throw new RuntimeException("Unexpected exception " + _id);
				}
				finally
				{
					// Runs on success, retry and failure alike, closing the request stream and
					// handing the reply back to the ORB.
					if (_os != null)
					{
						try
						{
							_os.close();
						}
						catch (IOException e)
						{
							throw new RuntimeException("Unexpected exception " + e.toString());
						}
					}
					this._releaseReply(_is);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("getBalancedGroup", _opsClass);
				// A null servant object restarts the loop, which checks _is_local() again and may
				// take the remote path.
				if (_so == null) continue;
				BalancedGroupFactoryOperations _localServant = (BalancedGroupFactoryOperations)_so.servant;

				try
				{
					BalancedGroup _result = _localServant.getBalancedGroup(name,type,leaseTime);
					// Reports how the call ended to an extended servant object before postinvoke
					// releases it.
					if (_so instanceof ServantObjectExt) ((ServantObjectExt)_so).normalCompletion();
					return _result;
				}

				catch (RuntimeException re)
				{
					if (_so instanceof ServantObjectExt) ((ServantObjectExt)_so).exceptionalCompletion(re);
					throw re;
				}

				catch (Error err)
				{
					if (_so instanceof ServantObjectExt) ((ServantObjectExt)_so).exceptionalCompletion(err);
					throw err;
				}

				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

};
