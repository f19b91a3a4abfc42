/*
 * Checks SeshatLeaseManager, which ties a JNDI name to a balanced group and keeps the objects it
 * adds there renewed. Lookups of the name hand out group members. Objects added behind the
 * manager's back lapse after their lease. A second group can be made under another name, and
 * shutdown leaves the groups empty and the manager unusable.
 */
package com.gallatix.jndi.balancing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallatix.SeshatStandIn;
import com.gallatix.jndi.ecn.ECNContext;
import com.gallatix.jndi.ecn.ECNContextFactory;
import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupFactoryHelper;
import com.gallatix.naming.seshat.NoObjectAvailable;
import com.gallatix.naming.seshat.ObjectBindingFactory;
import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;
import com.gallatix.naming.seshat.SelectionType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.naming.CannotProceedException;
import javax.naming.Name;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

class SeshatLeaseManagerTest
{
    private static final int LEASE = 2;


    @Test
    void addRenewRemoveAndShutdown() throws Exception
    {
        SeshatStandIn.start();
        ECNContext ctx =
            (ECNContext) new ECNContextFactory().getInitialContext(SeshatStandIn.environment());
        // The context keeps its ORB in the environment under this key. The ORB turns references
        // into strings so members can be compared as sets.
        ORB orb = (ORB) ctx.getEnvironment().get("java.naming.corba.orb");
        ObjectBindingFactory objects =
            ObjectBindingFactoryHelper.narrow((org.omg.CORBA.Object) ctx.lookup("ObjectBindingFactory"));
        org.omg.CORBA.Object first = objects.createObjectBinding();
        org.omg.CORBA.Object second = objects.createObjectBinding();
        org.omg.CORBA.Object stray = objects.createObjectBinding();
        Name name = ctx.getNameParser("").parse("seshat-orders");
        SeshatLeaseManager manager = new SeshatLeaseManager(ctx);

        // Both adds go to group "seshat-orders" under the same name, with the flag false.
        manager.addBinding(name, "seshat-orders", false, LEASE, first);
        manager.addBinding(name, "seshat-orders", false, LEASE, second);
        // Two lookups give back both members, one each: the set of their strings equals the set of
        // the two added objects.
        Set<String> members = new HashSet<String>(Arrays.asList(orb.object_to_string(first),
            orb.object_to_string(second)));
        Set<String> looked = new HashSet<String>();
        looked.add(orb.object_to_string((org.omg.CORBA.Object) ctx.lookup(name)));
        looked.add(orb.object_to_string((org.omg.CORBA.Object) ctx.lookup(name)));
        assertEquals(members, looked);

        // Not renewed by the manager, so it drops out after its lease.
        BalancedGroup group = BalancedGroupFactoryHelper
            .narrow((org.omg.CORBA.Object) ctx.lookup("BalancedGroupFactory"))
            .getBalancedGroup("seshat-orders", SelectionType.roundRobin, LEASE);
        // The group is fetched as round robin with the same lease. stray joins it directly, so the
        // manager never renews it.
        group.addObject(stray);
        manager.removeBinding(name, first);

        // 3000 ms with LEASE 2: stray lapses and first has been removed, so each lookup after this
        // can only give second.
        Thread.sleep(LEASE * 1500);
        assertTrue(second._is_equivalent((org.omg.CORBA.Object) ctx.lookup(name)));
        assertTrue(second._is_equivalent((org.omg.CORBA.Object) ctx.lookup(name)));

        // The manager refuses to remove an object it never added and to add a group factory
        // reference, both with CannotProceedException.
        assertThrows(CannotProceedException.class, () -> manager.removeBinding(name, stray));
        org.omg.CORBA.Object otherType = (org.omg.CORBA.Object) ctx.lookup("BalancedGroupFactory");
        assertThrows(CannotProceedException.class,
            () -> manager.addBinding(name, "seshat-orders", false, LEASE, otherType));

        // A second new group, after the factory has already made one.
        Name other = ctx.getNameParser("").parse("seshat-other");
        // With the flag true the manager makes group "seshat-other" and binds the new name to it.
        manager.addBinding(other, "seshat-other", true, LEASE, first);
        assertTrue(first._is_equivalent((org.omg.CORBA.Object) ctx.lookup(other)));

        // Shutdown removes every object the manager holds, so the first group has none left to
        // give.
        manager.shutdown();
        assertThrows(NoObjectAvailable.class, group::getObject);
        // With no member to give, the lookup fails.
        assertThrows(NamingException.class, () -> ctx.lookup(other));
        // After shutdown both add and remove throw IllegalStateException.
        assertThrows(IllegalStateException.class,
            () -> manager.addBinding(name, "seshat-orders", false, LEASE, first));
        assertThrows(IllegalStateException.class, () -> manager.removeBinding(name, second));
    }
}
