/*
 * Checks ECNExceptionMapper, which turns CORBA and CosNaming exceptions into JNDI
 * NamingExceptions. The map helper requires every result to carry the original exception as its
 * root cause. Each assertion pairs one CORBA error with the JNDI class it must become, and a
 * NamingException passed in is given back unchanged.
 */
package com.gallatix.jndi.ecn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

class ECNExceptionMapperTest
{
    private final ECNNameParser parser = new ECNNameParser();


    private NamingException map(Exception e, Name name) throws NamingException
    {
        NamingException mapped = ECNExceptionMapper.mapException(e, name, parser);
        assertSame(e, mapped.getRootCause());
        return mapped;
    }


    @Test
    void corbaErrorsBecomeNamingExceptions() throws Exception
    {
        Name name = parser.parse("apps/orders.svc");
        // The unresolved part of the name as CosNaming components, placed into the exceptions that
        // report one.
        NameComponent[] rest = parser.toNC(parser.parse("orders.svc"));

        assertTrue(map(new COMM_FAILURE(), name) instanceof CommunicationException);
        assertTrue(map(new TRANSIENT(), name) instanceof CannotProceedException);
        // CannotProceed's rest of name becomes the remaining name, "orders.svc".
        CannotProceedException cannotProceed =
            (CannotProceedException) map(new CannotProceed(null, rest), name);
        assertEquals("orders.svc", cannotProceed.getRemainingName().toString());
        // With reason not_context a NotFound still maps to NameNotFoundException, and its message
        // is built from the rest of the name.
        NamingException notContext = map(new NotFound(NotFoundReason.not_context, rest), name);
        assertTrue(notContext instanceof NameNotFoundException);
        assertEquals("orders.svc is not bound to a Context.", notContext.getMessage());
        assertTrue(map(new InvalidName(), name) instanceof InvalidNameException);
        assertTrue(map(new NotEmpty(), name) instanceof ContextNotEmptyException);

        NamingException given = new NameNotFoundException();
        // Already a NamingException, so it is returned as is rather than wrapped.
        assertSame(given, ECNExceptionMapper.mapException(given, name, parser));
    }
}
