/*
 * Object factory that turns what a CosNaming resolve returns into the object a JNDI caller
 * receives. CORBA objects are checked in turn as an object binding, whose data is turned back into
 * Java and passed through this factory again, as a naming context, which becomes an ECNContext
 * whose name extends the environment's, and as a balanced group, whose current object is returned.
 * Other objects with a Reference are handed to the reference's factory class, loaded from the
 * context class loader or, failing that, from the reference's codebase URLs. Anything not handled
 * is returned unchanged.
 */
package com.gallatix.jndi.ecn;

import com.gallatix.jndi.CorbaUtils;
import com.gallatix.jndi.JndiKeys;
import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupHelper;
import com.gallatix.naming.seshat.NoObjectAvailable;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.ObjectBinding;
import com.gallatix.naming.seshat.ObjectBindingHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.spi.ObjectFactory;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

public class ECNObjectFactory implements ObjectFactory {

	private static final Logger LOGGER = Logger.getLogger(ECNObjectFactory.class.getName());

	/**
	 * @see javax.naming.spi.ObjectFactory#getObjectInstance(java.lang.Object,
	 *      Name, Context, Hashtable)
	 */
	@Override
	public Object getObjectInstance(
			final Object obj, final Name name, final Context context, final Hashtable<?, ?> env) throws Exception {
		// Only the context branch uses this copy; the binding branch and the reference factory
		// receive the caller's environment.
		final Hashtable<Object, Object> environment = CorbaUtils.getInstance().copyEnvironment(env);
		if (obj instanceof org.omg.CORBA.Object) {
			final org.omg.CORBA.Object corbaObj = (org.omg.CORBA.Object) obj;
			if (corbaObj._is_a(ObjectBindingHelper.id())) {
				final ObjectBinding ob = ObjectBindingHelper.narrow(corbaObj);
				return getObjectInstance(
						CorbaUtils.getInstance().corbaToJava(ob), name, context, env);
			}

			if (corbaObj._is_a(NamingContextExtHelper.id())) {
				return createContext(name, environment, corbaObj);
			}

			if (corbaObj._is_a(BalancedGroupHelper.id())) {
				final BalancedGroup group = BalancedGroupHelper.narrow(corbaObj);
				// The group reference is released whether or not an object was obtained; a failure
				// is logged and then rethrown to the caller.
				try {
					return group.getObject();
				} catch (NoObjectAvailable | NoSuchGroup e) {
					LOGGER.log(Level.WARNING, "Problem getting object from Balanced Group", e);
					throw e;
				} finally {
					group._release();
				}
			}
		}
		else {
			final Reference ref = extractReference(obj);
			if (ref != null) {
				final String factoryClassName = ref.getFactoryClassName();
				if (factoryClassName != null) {
					final ObjectFactory objFact = getObjectFactory(ref, factoryClassName);
					// With no loadable factory the reference itself is returned, which lets
					// ECNContext.lookup see a Referenceable and try the factories again.
					if (objFact != null) {
						return objFact.getObjectInstance(ref, name, context, env);
					}
					else {
						return obj;
					}
				}
			}
		}
		return obj;
	}

	/**
	 * Returns the Reference of the object, or null if it has none.
	 */
	private Reference extractReference(final Object obj) throws NamingException {
		Reference ref = null;

		if (obj instanceof Reference) {
			ref = (Reference) obj;
		}
		else if (obj instanceof Referenceable) {
			ref = ((Referenceable) obj).getReference();
		}

		return ref;
	}

	/**
	 * Wraps a CORBA naming context in an ECNContext, extending the
	 * <code>java.naming.name</code> of the environment by the given name.
	 */
	private Object createContext(
			final Name name,
			final Hashtable<Object, Object> env,
			final org.omg.CORBA.Object corbaObj) throws InvalidNameException, NamingException {
		final NamingContextExt nc = NamingContextExtHelper.narrow(corbaObj);
		final ORB orb = CorbaUtils.getInstance().getOrb(env, true);
		Name contextName = null;
		// Parent "a" plus name "b" gives "a/b"; the stored name is cloned first so the Name held
		// under KEY_NAME is not changed in place.
		if (env.containsKey(JndiKeys.KEY_NAME)) {
			contextName = (Name) env.get(JndiKeys.KEY_NAME);
			contextName = (Name) contextName.clone();
			contextName.addAll(name);
		}
		else {
			contextName = name;
		}
		env.put(JndiKeys.KEY_NAME, contextName);
		return new ECNContext(orb, nc, env);
	}

	private Class<?> loadClass(final String className) throws ClassNotFoundException {
		final ClassLoader cl = getContextClassLoader();
		return Class.forName(className, true, cl);
	}

	private Class<?> loadClass(final String className, final String codebase) throws ClassNotFoundException, MalformedURLException {
		final ClassLoader cl = getContextClassLoader();
		// The new loader delegates to the context class loader and is closed as soon as the class
		// is loaded; a failed close does not affect the loaded class.
		final URLClassLoader urlcl = URLClassLoader.newInstance(getUrlArray(codebase), cl);

		try {
			return Class.forName(className, true, urlcl);
		} finally {
			try {
				urlcl.close();
			} catch (final IOException e) {
				// a failed close is ignored
			}
		}
	}

	/**
	 * @exception SecurityException if accessing thread's context class loader is
	 *                              denied.
	 */
	private ClassLoader getContextClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}

	private URL[] getUrlArray(final String codebase) throws MalformedURLException {
		// The codebase is split on whitespace, so "file:/a/ file:/b/" gives two URLs.
		final StringTokenizer st = new StringTokenizer(codebase);
		final List<URL> urls = new ArrayList<>();
		while (st.hasMoreTokens()) {
			urls.add(new URL(st.nextToken()));
		}
		return urls.toArray(new URL[0]);
	}

	/**
	 * Instantiates the factory class of the reference, or returns null if the
	 * class cannot be loaded.
	 */
	private ObjectFactory getObjectFactory(final Reference ref, final String factoryClassName) throws Exception {
		ObjectFactory of = null;
		Class<?> cl = null;
		try {
			// The context class loader is tried first; the codebase is only consulted when it
			// cannot find the class, and a class missing from both leaves the result null.
			cl = loadClass(factoryClassName);
		} catch (final ClassNotFoundException e) {
			final String codebase = ref.getFactoryClassLocation();
			if (codebase != null) {
				try {
					cl = loadClass(factoryClassName, codebase);
				} catch (final ClassNotFoundException e1) {
					// no factory available
				}
			}
		}
		if (cl != null) {
			// A loaded class that does not implement ObjectFactory fails this cast with
			// ClassCastException.
			of = (ObjectFactory) cl.newInstance();
		}
		return of;
	}
}
