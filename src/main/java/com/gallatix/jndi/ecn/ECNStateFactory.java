/*
 * State factory that turns a Java object into the CORBA form a CosNaming bind accepts. ECNContexts
 * give their naming context and CORBA objects pass as they are. Remote objects are converted with
 * the ORB stored under KEY_ORB. Serializable objects are stored as data in an ObjectBinding made
 * by the "ObjectBindingFactory" found in the root context that ECNContextFactory registers. Remote
 * is tested before Serializable, so an object that is both is exported rather than serialized. Any
 * other object gives null, which lets NamingManager try the next factory.
 */
package com.gallatix.jndi.ecn;

import com.gallatix.jndi.CorbaUtils;
import com.gallatix.jndi.JndiKeys;
import com.gallatix.naming.seshat.ObjectBinding;
import com.gallatix.naming.seshat.ObjectBindingFactory;
import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.StateFactory;

import org.omg.CORBA.ORB;

public class ECNStateFactory implements StateFactory {

	/**
	 * Shared by every instance and set only through setRootContext; until it is set, binding a
	 * Serializable object fails with a NamingException.
	 */
	private static Context rootContext;

	public static void setRootContext(final Context context) {
		rootContext = context;
	}

	/**
	 * @see javax.naming.spi.StateFactory#getStateToBind(Object, Name, Context,
	 *      Hashtable)
	 */
	@Override
	public Object getStateToBind(
			final Object obj,
			final Name name,
			final Context context,
			final Hashtable<?, ?> env) throws NamingException {
		if (obj instanceof ECNContext) {
			return ((ECNContext) obj).getNamingContext();
		}
		else if (obj instanceof org.omg.CORBA.Object) {
			return obj;
		}
		else if (obj instanceof Remote) {
			try {
				final ORB orb = (ORB) env.get(JndiKeys.KEY_ORB);
				return CorbaUtils.getInstance().remoteToCorba((Remote) obj, orb);
			} catch (final ClassNotFoundException e) {
				throw new ConfigurationException("javax.rmi packages not available");
			}
		}
		else if (obj instanceof Serializable) {
			try {
				final ObjectBindingFactory factory =
						ObjectBindingFactoryHelper.narrow(
								(org.omg.CORBA.Object) rootContext.lookup("ObjectBindingFactory"));
				final ObjectBinding binding = factory.createObjectBinding();
				binding.data(CorbaUtils.getInstance().serializeObject(obj));
				return binding;
			} catch (final Exception e) {
				final NamingException ne = new NamingException("Failed to get state for Serializable Java Object.");
				ne.setRootCause(e);
				throw ne;
			}
		}
		return null;
	}
}
