/*
 * Passes the "corbaname:" scheme prefix to the shared URL context factory base class.
 */
package com.gallatix.jndi.urls.corbaname;

import com.gallatix.jndi.urls.UrlContextFactory;

public class corbanameURLContextFactory extends UrlContextFactory
{
	public corbanameURLContextFactory()
	{
		super("corbaname:");
	}
}
