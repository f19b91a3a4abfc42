package com.gallatix.jndi.urls;

/**
 * Context factory for URLs with the ecn: scheme, which ECNContext reads as it reads corbaname:.
 */
public class ECNURLContextFactory extends UrlContextFactory
{
	public ECNURLContextFactory()
	{
		super("ecn:");
	}
}
