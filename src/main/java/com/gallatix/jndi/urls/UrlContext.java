package com.gallatix.jndi.urls;

import com.gallatix.jndi.CorbaUtils;
import com.gallatix.jndi.ecn.ECNContext;
import com.gallatix.jndi.ecn.ECNStateFactory;

import java.text.MessageFormat;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.ResolveResult;

/**
 * Context whose names are whole URLs of one scheme. Each operation resolves its URL to an
 * ECNContext at the URL's naming service and carries the operation out there with the rest of the
 * name, the part after '#'.
 */
public class UrlContext implements Context
{
	private final String scheme;
	private final Hashtable<Object, Object> environment;

	public UrlContext(String scheme, Hashtable<?, ?> environment)
	{
		this.scheme = scheme;
		this.environment = CorbaUtils.getInstance().copyEnvironment(environment);
	}

	/**
	 * The ECNContext is also handed to ECNStateFactory as the root context, so that a Serializable
	 * can be bound by URL.
	 */
	private ResolveResult resolve(String url) throws NamingException
	{
		if (!url.startsWith(scheme))
			throw new InvalidNameException(MessageFormat.format("{0} is not a {1} URL", url, scheme));

		ResolveResult result = ECNContext.createUsingURL(url, environment);
		ECNStateFactory.setRootContext((Context) result.getResolvedObj());
		return result;
	}

	private static Context context(ResolveResult result)
	{
		return (Context) result.getResolvedObj();
	}

	/**
	 * The remaining name in the string form that the ECNContext parses.
	 */
	private static String rest(ResolveResult result)
	{
		return result.getRemainingName().toString();
	}

	/**
	 * A one-component name holds the whole URL; a composite name split at each '/' is joined again.
	 */
	private static String url(Name name)
	{
		return name.size() == 1 ? name.get(0) : name.toString();
	}

	public Object lookup(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		return context(result).lookup(rest(result));
	}

	public Object lookup(Name name) throws NamingException
	{
		return lookup(url(name));
	}

	public void bind(String name, Object obj) throws NamingException
	{
		ResolveResult result = resolve(name);
		context(result).bind(rest(result), obj);
	}

	public void bind(Name name, Object obj) throws NamingException
	{
		bind(url(name), obj);
	}

	public void rebind(String name, Object obj) throws NamingException
	{
		ResolveResult result = resolve(name);
		context(result).rebind(rest(result), obj);
	}

	public void rebind(Name name, Object obj) throws NamingException
	{
		rebind(url(name), obj);
	}

	public void unbind(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		context(result).unbind(rest(result));
	}

	public void unbind(Name name) throws NamingException
	{
		unbind(url(name));
	}

	/**
	 * The two URLs may name different naming services, so the object is looked up, bound under the
	 * new URL and unbound from the old one.
	 */
	public void rename(String oldName, String newName) throws NamingException
	{
		bind(newName, lookup(oldName));
		unbind(oldName);
	}

	public void rename(Name oldName, Name newName) throws NamingException
	{
		rename(url(oldName), url(newName));
	}

	public NamingEnumeration<NameClassPair> list(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		return context(result).list(rest(result));
	}

	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
	{
		return list(url(name));
	}

	public NamingEnumeration<Binding> listBindings(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		return context(result).listBindings(rest(result));
	}

	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
	{
		return listBindings(url(name));
	}

	public void destroySubcontext(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		context(result).destroySubcontext(rest(result));
	}

	public void destroySubcontext(Name name) throws NamingException
	{
		destroySubcontext(url(name));
	}

	public Context createSubcontext(String name) throws NamingException
	{
		ResolveResult result = resolve(name);
		return context(result).createSubcontext(rest(result));
	}

	public Context createSubcontext(Name name) throws NamingException
	{
		return createSubcontext(url(name));
	}

	public Object lookupLink(String name) throws NamingException
	{
		return lookup(name);
	}

	public Object lookupLink(Name name) throws NamingException
	{
		return lookup(name);
	}

	public NameParser getNameParser(String name) throws NamingException
	{
		return UrlName::new;
	}

	public NameParser getNameParser(Name name) throws NamingException
	{
		return UrlName::new;
	}

	public String composeName(String name, String prefix) throws NamingException
	{
		if ("".equals(prefix))
			return name;
		if ("".equals(name))
			return prefix;
		return prefix + "/" + name;
	}

	public Name composeName(Name name, Name prefix) throws NamingException
	{
		return new UrlName(composeName(url(name), url(prefix)));
	}

	public Object addToEnvironment(String propName, Object propVal) throws NamingException
	{
		return environment.put(propName, propVal);
	}

	public Object removeFromEnvironment(String propName) throws NamingException
	{
		return environment.remove(propName);
	}

	public Hashtable<?, ?> getEnvironment() throws NamingException
	{
		return CorbaUtils.getInstance().copyEnvironment(environment);
	}

	public void close() throws NamingException
	{
		// Each operation makes its own ECNContext, so nothing is held
	}

	/**
	 * A URL context has no place of its own in a namespace.
	 */
	public String getNameInNamespace() throws NamingException
	{
		return "";
	}
}
