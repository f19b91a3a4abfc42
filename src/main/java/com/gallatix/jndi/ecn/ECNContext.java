/*
 * Gives JNDI a Context backed by a CORBA CosNaming NamingContextExt, turning each JNDI Name into
 * NameComponents with the parser and each CORBA failure into a NamingException with
 * ECNExceptionMapper. A context is built in one of three ways: from the environment's provider
 * URL, from a corbaname, corbaloc, ecn or IOR URL through createUsingURL, or from an ORB and
 * naming context already in hand. Objects pass through NamingManager.getStateToBind before binding
 * and through NamingManager.getObjectInstance after lookup. The ORB is also put in the environment
 * under KEY_ORB, which is where ECNStateFactory reads it.
 */
package com.gallatix.jndi.ecn;

import com.gallatix.jndi.CorbaUtils;
import com.gallatix.jndi.JndiKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.Referenceable;
import javax.naming.spi.NamingManager;
import javax.naming.spi.ResolveResult;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

public class ECNContext extends AbstractECNContext {
	private static final String RIR_PREFIX = "corbaname:rir:";
	private static final String CORBANAME = "corbaname:";
	private static final String CORBALOC = "corbaloc:";
	private static final String IOR = "IOR:";
	private static final String ECN = "ecn:";

	private static final char HASH = '#';
	private static final String CTXT_NO_NAMING_CTXT = "Context does not have a corresponding NamingContextExt";
	private static final String NAME_EMPTY = "Name is empty";

	/**
	 * The ORB used to contact the Naming service as specified via the
	 * <code>java.naming.corba.orb</code> property.
	 */
	private ORB orb;

	/** The CORBA naming context backing this context. */
	private NamingContextExt namingContext;

	/**
	 * Decodes the URL as UTF-8 before splitting it, so an encoded '#' such as "%23" becomes the
	 * name separator and '+' becomes a space. The part after '#' is returned as the remaining name
	 * for the caller to resolve against the new context.
	 */
	public static ResolveResult createUsingURL(final String encodedUrl, final Hashtable<?, ?> env) throws NamingException {
		String url = null;
		try {
			url = URLDecoder.decode(encodedUrl, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			final NamingException ne = new NamingException();
			ne.setRootCause(e);
			throw ne;
		}

		// The URL names its own naming service, so the environment's is not resolved first.
		final ECNContext context = new ECNContext(env, url);
		final String remainingName = context.initUsingUrl(url, env);
		return new ResolveResult(context, remainingName);
	}

	/**
	 * With no provider URL, setOrbAndRootContext receives null and the root comes from the ORB's
	 * "NameService" initial reference.
	 */
	public ECNContext(final Hashtable<?, ?> env) throws NamingException {
		super(env);

		final ORB myOrb = CorbaUtils.getInstance().getOrb(env, true);

		final String url = (String) env.get(Context.PROVIDER_URL);
		setOrbAndRootContext(myOrb, url);
	}

	/** Left without a naming context until initUsingUrl sets one. */
	private ECNContext(final Hashtable<?, ?> env, final String url) throws NamingException {
		super(env);
	}

	/**
	 * Both references are required, so a context made here always has a naming context and never
	 * fails checkName on that ground.
	 */
	public ECNContext(final ORB orb, final NamingContextExt nc, final Hashtable<?, ?> env) throws NamingException {
		super(env);
		if (orb == null) {
			throw new ConfigurationException("Missing ORB reference");
		}
		if (nc == null) {
			throw new ConfigurationException("Missing NamingContextExt reference");
		}
		this.orb = orb;
		addToEnvironment(JndiKeys.KEY_ORB, orb);
		namingContext = nc;
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#bind(javax.naming.Name, java.lang.Object)
	 */
	@Override
	public void bind(final Name name, final Object obj) throws NamingException {
		checkName(name);
		final NameComponent[] nc = parser.toNC(name);
		// The state factory may turn the object into a CORBA object or naming context; anything
		// else fails the cast below and is reported through the mapper.
		final Object object = NamingManager.getStateToBind(obj, name, this, environment);

		try {
			if (object instanceof NamingContext) {
				namingContext.bind_context(nc, (NamingContext) object);
			}
			else {
				namingContext.bind(nc, (org.omg.CORBA.Object) object);
			}
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#createSubcontext(javax.naming.Name)
	 */
	@Override
	public Context createSubcontext(final Name name) throws NamingException {
		checkName(name);
		final NameComponent[] nc = parser.toNC(name);
		try {
			final NamingContextExt nctx = NamingContextExtHelper.narrow(namingContext.bind_new_context(nc));
			// The clone keeps this context's own name unchanged, so a context named "a" creating
			// "b/c" yields a subcontext named "a/b/c" stored under KEY_NAME.
			final Name subcontextName = (Name) nameInNamespace.clone();
			final Hashtable<Object, Object> env = CorbaUtils.getInstance().copyEnvironment(environment);
			subcontextName.addAll(name);
			env.put(JndiKeys.KEY_NAME, subcontextName);
			return new ECNContext(orb, nctx, env);
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#destroySubcontext(javax.naming.Name)
	 */
	@Override
	public void destroySubcontext(final Name name) throws NamingException {
		checkName(name);
		final NameComponent[] nc = parser.toNC(name);
		try {
			// The target is destroyed before it is unbound; a non-empty context makes destroy
			// raise NotEmpty, which maps to ContextNotEmptyException and leaves the binding in
			// place.
			final NamingContextExt context = NamingContextExtHelper.narrow(namingContext.resolve(nc));
			context.destroy();
			context._release();
			namingContext.unbind(nc);
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#list(javax.naming.Name)
	 */
	@Override
	public NamingEnumeration<NameClassPair> list(final Name name) throws NamingException {
		ECNEnumeration enumerator = null;
		if (name.size() > 0) {
			// Lookup runs the object factories, which wrap a CORBA naming context as an
			// ECNContext; any other result means the name is not a context.
			final Object obj = lookup(name);
			if (obj instanceof ECNContext) {
				enumerator = new ECNEnumeration(((ECNContext) obj).getNamingContext(), environment, parser);
			}
			else {
				throw new NotContextException(name.toString());
			}
		}
		else {
			// An empty name lists this context itself.
			enumerator = new ECNEnumeration(getNamingContext(), environment, parser);
		}

		return enumerator;
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#listBindings(javax.naming.Name)
	 */
	@Override
	public NamingEnumeration<Binding> listBindings(final Name name) throws NamingException {
		ECNBindingEnumeration enumerator = null;
		if (name.size() > 0) {
			final Object obj = lookup(name);
			if (obj instanceof ECNContext) {
				enumerator = new ECNBindingEnumeration(((ECNContext) obj).getNamingContext(), environment, parser);
			}
			else {
				throw new NotContextException(name.toString());
			}
		}
		else {
			enumerator = new ECNBindingEnumeration(getNamingContext(), environment, parser);
		}

		return enumerator;
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#lookup(javax.naming.Name)
	 */
	@Override
	public Object lookup(final Name name) throws NamingException {
		// An empty name resolves to this context, as the JNDI contract requires.
		if (name.size() == 0) {
			return this;
		}
		try {
			Object obj = namingContext.resolve(parser.toNC(name));
			obj = NamingManager.getObjectInstance(obj, name, this, environment);
			// A first pass that yields a Referenceable is passed through the factories once more,
			// so a reference held inside an object binding is also resolved.
			if (obj instanceof Referenceable) {
				obj = NamingManager.getObjectInstance(obj, name, this, environment);
			}
			return obj;
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#lookupLink(javax.naming.Name)
	 */
	@Override
	public Object lookupLink(final Name name) throws NamingException {
		// CosNaming has no links, so this is a plain lookup.
		return lookup(name);
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#rebind(javax.naming.Name, java.lang.Object)
	 */
	@Override
	public void rebind(final Name name, final Object obj) throws NamingException {
		checkName(name);
		try {
			final Object object = NamingManager.getStateToBind(obj, name, this, environment);
			final NameComponent[] nc = parser.toNC(name);

			if (object instanceof NamingContext) {
				namingContext.rebind_context(nc, (NamingContext) object);
			}
			else {
				namingContext.rebind(nc, (org.omg.CORBA.Object) object);
			}
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}

	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#unbind(javax.naming.Name)
	 */
	@Override
	public void unbind(final Name name) throws NamingException {
		checkName(name);
		try {
			final NameComponent[] n = parser.toNC(name);
			namingContext.unbind(n);
		} catch (final Exception e) {
			throw ECNExceptionMapper.mapException(e, name, parser);
		}
	}

	/* (non-Javadoc)
	 * @see javax.naming.Context#close()
	 */
	@Override
	public void close() throws NamingException {
		// Releases only the local CORBA reference; the bindings on the server stay.
		namingContext._release();
	}

	public NamingContextExt getNamingContext() {
		return namingContext;
	}

	/**
	 * Rejects a context built without a naming context and empty names, which cannot name a
	 * binding.
	 */
	private void checkName(final Name name) throws ConfigurationException, InvalidNameException {
		if (namingContext == null) {
			throw new ConfigurationException(CTXT_NO_NAMING_CTXT);
		}
		if (name.size() == 0) {
			throw new InvalidNameException(NAME_EMPTY);
		}
	}

	private String initUsingUrl(final String url, final Hashtable<?, ?> env) throws NamingException {
		// Any other scheme is refused before the ORB is obtained.
		if (!url.startsWith(CORBALOC) && !url.startsWith(CORBANAME) && !url.startsWith(ECN) && !url.startsWith(IOR)) {
			throw new ConfigurationException("Can only initialise with corbaloc, corbaname, ecn or IOR URLs.");
		}

		String namingServiceUrl = url;
		String remains = "";
		if (url.startsWith(CORBANAME)) {
			// a corbaname is a corbaloc with the name appended after '#'
			final StringBuffer sb = new StringBuffer(CORBALOC);
			final int start = CORBANAME.length();
			final int end = url.indexOf(HASH);
			if (end < 0) {
				sb.append(url.substring(start));
			}
			else {
				sb.append(url.substring(start, end));
				remains = url.substring(end + 1);
			}
			namingServiceUrl = sb.toString();
		}
		else if (url.startsWith(ECN)) {
			// ecn: is handled the same way as corbaname:
			final StringBuffer sb = new StringBuffer(CORBALOC);
			final int start = ECN.length();
			final int end = url.indexOf(HASH);
			if (end < 0) {
				sb.append(url.substring(start));
			}
			else {
				sb.append(url.substring(start, end));
				remains = url.substring(end + 1);
			}
			namingServiceUrl = sb.toString();
		}

		final ORB myOrb = CorbaUtils.getInstance().getOrb(env, true);
		// "corbaname:rir:" names the ORB's own initial references, so null makes
		// setOrbAndRootContext use resolve_initial_references instead of string_to_object;
		// corbaloc and IOR URLs reach it unchanged.
		if (url.startsWith(RIR_PREFIX)) {
			namingServiceUrl = null;
		}

		setOrbAndRootContext(myOrb, namingServiceUrl);
		return remains;
	}

	private void setOrbAndRootContext(final ORB orb, final String url) throws NamingException {
		this.orb = orb;
		environment.put(JndiKeys.KEY_ORB, orb);
		try {
			org.omg.CORBA.Object obj;
			if (url == null) {
				obj = orb.resolve_initial_references("NameService");
			}
			else {
				obj = orb.string_to_object(url);
			}
			// Narrowing an object that is not a naming context raises a CORBA SystemException,
			// which is reported below as a ConfigurationException, as is a URL the ORB cannot
			// convert.
			namingContext = NamingContextExtHelper.narrow(obj);
		} catch (final InvalidName e) {
			final ConfigurationException ce = new ConfigurationException(
					"COS Name Service not registered with ORB under the name 'NameService'");
			ce.setRootCause(e);
			throw ce;
		} catch (final SystemException e) {
			final ConfigurationException ce = new ConfigurationException(e.getMessage());
			ce.setRootCause(e);
			throw ce;
		}
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ECNContext [nameInNamespace=");
		builder.append(nameInNamespace);
		builder.append(']');
		return builder.toString();
	}

}
