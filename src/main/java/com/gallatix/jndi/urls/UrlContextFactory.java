package com.gallatix.jndi.urls;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

/**
 * JNDI URL context factory for one scheme, found by JNDI as
 * &lt;package prefix&gt;.&lt;scheme&gt;.&lt;scheme&gt;URLContextFactory. Without a URL it gives a
 * context whose names are whole URLs of the scheme; with a URL it gives the object the URL names,
 * and with an array of URLs the object of the first one that resolves.
 */
public class UrlContextFactory implements ObjectFactory
{
	private final String scheme;

	/**
	 * @param scheme the scheme prefix with its colon, e.g. "corbaname:".
	 */
	public UrlContextFactory(String scheme)
	{
		this.scheme = scheme;
	}

	public Object getObjectInstance(Object urlInfo, Name name, Context nameCtx, Hashtable<?, ?> environment)
			throws NamingException
	{
		Context context = new UrlContext(scheme, environment);
		if (urlInfo == null)
			return context;

		if (urlInfo instanceof String)
			return context.lookup((String) urlInfo);

		if (urlInfo instanceof String[])
		{
			// The last failure is thrown when no URL resolves.
			NamingException failure = null;
			for (String url : (String[]) urlInfo)
			{
				try
				{
					return context.lookup(url);
				}
				catch (NamingException e)
				{
					failure = e;
				}
			}
			if (failure != null)
				throw failure;
		}
		return null;
	}
}
