/*
 * Checks NeferLeaseManager against the running balancer. Bindings it adds stay in their balanced
 * group through renewal, while objects it never added lapse after their lease. After shutdown the
 * group is empty and the manager refuses further calls. One ORB and one Balancer reference, set up
 * in start, are shared by both tests.
 */
package com.gallatix.balancing.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallatix.SeshatStandIn;
import com.gallatix.naming.seshat.Balancer;
import com.gallatix.naming.seshat.BalancerHelper;
import com.gallatix.naming.seshat.BalancedGroupFactoryHelper;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.ObjectBindingFactory;
import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;
import com.gallatix.naming.seshat.ObjectGroup;
import com.gallatix.naming.seshat.SelectionType;

import java.util.Properties;

import javax.naming.CannotProceedException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

class NeferLeaseManagerTest
{
    /**
     * Lease length handed to every add and group lookup; the sleep below is derived from it.
     */
    private static final int LEASE = 2;

    private static ORB orb;

    private static Balancer balancer;


    @BeforeAll
    static void start() throws Exception
    {
        SeshatStandIn.start();
        orb = ORB.init(new String[0], new Properties());
        balancer = BalancerHelper.narrow(orb.string_to_object(SeshatStandIn.balancerUrl()));
    }


    /**
     * Swaps the leading corbaloc scheme of the balancer URL for nefer and puts the group after
     * '#'. For group "nefer-orders" this gives "nefer", then the rest of the balancer URL, then
     * "#nefer-orders".
     */
    private static NeferURL url(String group) throws Exception
    {
        return new NeferURL("nefer" + SeshatStandIn.balancerUrl().substring("corbaloc".length())
            + "#" + group);
    }


    @Test
    void addRenewRemoveAndShutdown() throws Exception
    {
        Context ctx = new InitialContext(SeshatStandIn.environment());
        ObjectBindingFactory objects =
            ObjectBindingFactoryHelper.narrow((org.omg.CORBA.Object) ctx.lookup("ObjectBindingFactory"));
        org.omg.CORBA.Object first = objects.createObjectBinding();
        org.omg.CORBA.Object second = objects.createObjectBinding();
        org.omg.CORBA.Object stray = objects.createObjectBinding();
        NeferURL url = url("nefer-orders");
        NeferLeaseManager manager = new NeferLeaseManager(orb);

        // Two adds into the same group with the flag true; the balancer then reports random
        // selection, this lease and two members.
        manager.addBinding(url, true, LEASE, first);
        manager.addBinding(url, true, LEASE, second);
        ObjectGroup info = balancer.getBalancedGroupInfo("nefer-orders");
        assertEquals(new ObjectGroup("nefer-orders", SelectionType.random, LEASE, 2), info);

        // Not renewed by the manager, so it drops out after its lease.
        balancer.addObject("nefer-orders", stray);
        // Only the manager's renewals keep members alive. After this, first is removed and stray
        // is never renewed.
        manager.removeBinding(url, first);

        // LEASE × 1500 = 3000 ms, long enough for stray's lease to lapse while the manager keeps
        // second renewed.
        Thread.sleep(LEASE * 1500);
        assertEquals(1, balancer.getBalancedGroupInfo("nefer-orders").numObjects);
        assertTrue(second._is_equivalent(BalancedGroupFactoryHelper
            .narrow((org.omg.CORBA.Object) ctx.lookup("BalancedGroupFactory"))
            .getBalancedGroup("nefer-orders", SelectionType.random, LEASE).getObject()));

        // The manager rejects removing an object it never added with CannotProceedException. It
        // rejects adding a group factory reference the same way.
        assertThrows(CannotProceedException.class, () -> manager.removeBinding(url, stray));
        org.omg.CORBA.Object otherType = (org.omg.CORBA.Object) ctx.lookup("BalancedGroupFactory");
        assertThrows(CannotProceedException.class,
            () -> manager.addBinding(url, true, LEASE, otherType));

        // Shutdown drops every binding still held, leaving the group with zero members. Later adds
        // and removes then throw IllegalStateException.
        manager.shutdown();
        assertEquals(0, balancer.getBalancedGroupInfo("nefer-orders").numObjects);
        assertThrows(IllegalStateException.class, () -> manager.addBinding(url, true, LEASE, first));
        assertThrows(IllegalStateException.class, () -> manager.removeBinding(url, second));
    }


    @Test
    void balancerGivesDeclaredExceptionsTyped()
    {
        // The balancer's declared NoSuchGroup arrives as its own typed exception, carrying the
        // group id that was asked for.
        NoSuchGroup e = assertThrows(NoSuchGroup.class, () -> balancer.getBalancedGroupInfo("nefer-none"));
        assertEquals("nefer-none", e.groupId);
    }
}
