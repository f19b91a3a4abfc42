/*
 * Passes the "corbaloc:" scheme prefix to the shared URL context factory base class.
 */
package com.gallatix.jndi.urls.corbaloc;

import com.gallatix.jndi.urls.UrlContextFactory;

public class corbalocURLContextFactory extends UrlContextFactory
{
	public corbalocURLContextFactory()
	{
		super("corbaloc:");
	}
}
