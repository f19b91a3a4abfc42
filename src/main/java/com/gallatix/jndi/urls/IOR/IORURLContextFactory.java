/*
 * Passes the "IOR:" scheme prefix to the shared URL context factory base class.
 */
package com.gallatix.jndi.urls.IOR;

import com.gallatix.jndi.urls.UrlContextFactory;

public class IORURLContextFactory extends UrlContextFactory
{
	public IORURLContextFactory()
	{
		super("IOR:");
	}
}
