/*
 * Drives names given as corbaname, ecn and corbaloc URLs, and as stringified IORs, through an
 * InitialContext whose environment names only the URL context package. Each URL carries the naming
 * service address taken from SeshatStandIn, so no provider URL is needed. The tests bind and look
 * up through URLs and get the service's root context from a corbaloc URL or an IOR. They also
 * check how a URL parses as a Name and call corbanameURLContextFactory directly.
 */
package com.gallatix.jndi.urls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallatix.SeshatStandIn;
import com.gallatix.jndi.ecn.ECNContext;
import com.gallatix.jndi.urls.corbaname.corbanameURLContextFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * Names given by URL, with only java.naming.factory.url.pkgs in the environment.
 */
class UrlContextTest
{
    /**
     * Only the URL package prefix, with no initial context factory.
     */
    private static Hashtable<String, Object> env;

    /** ::127.0.0.1:N/NameService, the naming service's address and key. */
    private static String service;


    @BeforeAll
    static void start() throws Exception
    {
        SeshatStandIn.start();
        env = new Hashtable<String, Object>();
        env.put(Context.URL_PKG_PREFIXES, "com.gallatix.jndi.urls");
        // Drops "corbaloc:" from the provider URL so the rest can follow any URL scheme.
        service = SeshatStandIn.providerUrl().substring("corbaloc:".length());
    }


    private static List<String> names(NamingEnumeration<NameClassPair> list) throws Exception
    {
        List<String> names = new ArrayList<String>();
        while (list.hasMore())
        {
            names.add(list.next().getName());
        }
        return names;
    }


    @Test
    void bindAndLookupByCorbanameAndEcnUrls() throws Exception
    {
        Context ctx = new InitialContext(env);

        ctx.bind("corbaname:" + service + "#url-value", "by corbaname");
        assertEquals("by corbaname", ctx.lookup("corbaname:" + service + "#url-value"));

        // An ecn URL creates a subcontext, and the next line binds a compound name inside it.
        ctx.createSubcontext("ecn:" + service + "#url-dir");
        ctx.bind("ecn:" + service + "#url-dir/value.txt", "by ecn");
        assertEquals("by ecn", ctx.lookup("ecn:" + service + "#url-dir/value.txt"));
        // The looked-up ecn URL gives a Context that resolves names relative to it.
        assertEquals("by ecn", ((Context) ctx.lookup("ecn:" + service + "#url-dir")).lookup("value.txt"));
    }


    @Test
    void corbalocAndIorGiveTheNamingServicesContext() throws Exception
    {
        Context ctx = new InitialContext(env);
        ctx.bind("corbaname:" + service + "#url-listed", "listed");

        // A corbaloc URL for the service gives its root context.
        ECNContext root = (ECNContext) ctx.lookup("corbaloc:" + service);
        assertTrue(names(root.list("")).contains("url-listed"));

        ORB orb = (ORB) root.getEnvironment().get("java.naming.corba.orb");
        // The root's naming context, turned into an IOR string by the context's ORB, also works as
        // a name.
        Context byIor = (Context) ctx.lookup(orb.object_to_string(root.getNamingContext()));
        assertEquals("listed", byIor.lookup("url-listed"));
    }


    @Test
    void urlNameHasAnEmptyPrefixAndItselfAsPrefix() throws Exception
    {
        String url = "corbaname:" + service + "#url-parsed";
        // The whole URL parses as a single component: prefix 0 is empty, prefix 1 is the URL, and
        // nothing follows.
        Name name = new InitialContext(env).getNameParser(url).parse(url);

        assertTrue(name.getPrefix(0).isEmpty());
        assertEquals(url, name.getPrefix(1).toString());
        assertTrue(name.getSuffix(1).isEmpty());
    }


    @Test
    void factoryGivesTheObjectAUrlNames() throws Exception
    {
        Context ctx = new InitialContext(env);
        ctx.bind("corbaname:" + service + "#url-info", "info");
        corbanameURLContextFactory factory = new corbanameURLContextFactory();

        assertEquals("info",
            factory.getObjectInstance("corbaname:" + service + "#url-info", null, null, env));
        // Given an array of URLs, the factory goes past one that names nothing and returns the
        // object of the next.
        assertEquals("info", factory.getObjectInstance(new String[]
            { "corbaname:" + service + "#url-missing", "corbaname:" + service + "#url-info" },
            null, null, env));
    }
}
