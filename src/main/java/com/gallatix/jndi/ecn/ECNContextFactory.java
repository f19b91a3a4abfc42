/*
 * Creates the initial ECNContext from the environment and records it as the root that
 * ECNStateFactory uses.
 */
package com.gallatix.jndi.ecn;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class ECNContextFactory implements InitialContextFactory {

	@Override
	public Context getInitialContext(final Hashtable<?, ?> hashtable) throws NamingException {
		final Context context = new ECNContext(hashtable);
		// Each call replaces the root held by ECNStateFactory, which needs it to find
		// "ObjectBindingFactory" when binding Serializable objects.
		ECNStateFactory.setRootContext(context);
		return context;
	}

}
