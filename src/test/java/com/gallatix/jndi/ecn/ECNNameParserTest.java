/*
 * Checks how ECNNameParser splits a string name and converts it to CosNaming components and back,
 * and how the root context composes a name with a prefix.
 */
package com.gallatix.jndi.ecn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallatix.SeshatStandIn;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;

import org.junit.jupiter.api.Test;
import org.omg.CosNaming.NameComponent;

class ECNNameParserTest
{
    @Test
    void namesAndTheirCosNamingForm() throws Exception
    {
        ECNNameParser parser = new ECNNameParser();

        // The scheme and leading separators are dropped; the last '.' splits id from kind.
        Name name = parser.parse("ecn:/apps/orders.v1.svc");
        assertEquals(2, name.size());
        NameComponent[] nc = parser.toNC(name);
        assertEquals("apps", nc[0].id);
        assertEquals("", nc[0].kind);
        assertEquals("orders.v1", nc[1].id);
        assertEquals("svc", nc[1].kind);
        // The INS string leaves out the scheme and joins id and kind with '.', giving back
        // "apps/orders.v1.svc".
        assertEquals("apps/orders.v1.svc", parser.toINS(nc));

        SeshatStandIn.start();
        Context ctx = (Context) new InitialContext(SeshatStandIn.environment()).lookup("");
        // The prefix goes first, so b under a gives a/b; an empty prefix leaves the name alone.
        assertEquals("a/b", ctx.composeName("b", "a"));
        assertEquals("a", ctx.composeName("a", ""));
        assertEquals(parser.parse("a/b"), ctx.composeName(parser.parse("b"), parser.parse("a")));
    }
}
