/*
 * Starts one SeshatServer per JVM for the tests and hands out its addresses. start() picks two
 * free loopback ports, records them and starts the server. providerUrl, balancerUrl and
 * environment build addresses from those recorded ports, so they only mean something once start()
 * has run.
 */
package com.gallatix;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Hashtable;

import javax.naming.Context;

import standin.seshat.SeshatServer;

/**
 * Starts the Seshat stand-in once for the test JVM, on free loopback ports.
 */
public final class SeshatStandIn
{
    private static int namingPort;

    private static int balancerPort;


    public static synchronized void start() throws Exception
    {
        // A zero naming port means nothing has started yet. Because start() is synchronized, every
        // test class can call it, and calls after the first do nothing.
        if (namingPort == 0)
        {
            // Each socket binds an ephemeral port and closes at the end of this block, which
            // releases the port for the server to bind.
            try (ServerSocket naming = freeSocket(); ServerSocket balancer = freeSocket())
            {
                namingPort = naming.getLocalPort();
                balancerPort = balancer.getLocalPort();
            }
            SeshatServer.start(namingPort, balancerPort);
        }
    }


    public static String providerUrl()
    {
        return SeshatServer.providerUrl(namingPort);
    }


    public static String balancerUrl()
    {
        return SeshatServer.balancerUrl(balancerPort);
    }


    /** What a user sets for the initial context. */
    public static Hashtable<String, Object> environment()
    {
        // A fresh table each call, so callers may add entries of their own, such as a batch size.
        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.gallatix.jndi.ecn.ECNContextFactory");
        env.put(Context.PROVIDER_URL, providerUrl());
        return env;
    }


    private static ServerSocket freeSocket() throws IOException
    {
        return new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }


    private SeshatStandIn()
    {
    }
}
