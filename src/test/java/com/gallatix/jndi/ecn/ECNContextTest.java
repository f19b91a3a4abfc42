/*
 * Exercises an InitialContext backed by ECNContext against the running naming service. It covers
 * compound names, subcontexts and aliases, batched listing, rename, serialized values and
 * References, an RMI-IIOP object, balanced groups and the naming exceptions. All tests share one
 * context and the two factory references fetched in start. Each test names its bindings through
 * unique so they don't collide in the shared namespace. References coming back from lookups are
 * compared with _is_equivalent, not by identity.
 */
package com.gallatix.jndi.ecn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallatix.SeshatStandIn;
import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupFactoryHelper;
import com.gallatix.naming.seshat.NoObjectAvailable;
import com.gallatix.naming.seshat.ObjectBindingFactory;
import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;
import com.gallatix.naming.seshat.SelectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.rmi.PortableRemoteObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The initial context's jobs against the Seshat stand-in, with only the initial context factory
 * and the provider URL in the environment.
 */
class ECNContextTest
{
    private static Context ctx;

    private static org.omg.CORBA.Object groupFactory;

    private static ObjectBindingFactory bindingFactory;

    /**
     * Counter behind unique, incremented under the class lock.
     */
    private static int count;


    @BeforeAll
    static void start() throws Exception
    {
        SeshatStandIn.start();
        ctx = new InitialContext(SeshatStandIn.environment());
        groupFactory = (org.omg.CORBA.Object) ctx.lookup("BalancedGroupFactory");
        bindingFactory =
            ObjectBindingFactoryHelper.narrow((org.omg.CORBA.Object) ctx.lookup("ObjectBindingFactory"));
    }


    /** A name no other test uses. */
    private static synchronized String unique(String name)
    {
        // Pre-increment, so the first call gives e.g. "apps-ctx1" and the next call "x-ctx2".
        return name + "-ctx" + ++count;
    }


    /**
     * Lookups give back new references, so a match means the same CORBA object, not the same Java
     * object.
     */
    private static boolean same(org.omg.CORBA.Object expected, Object actual)
    {
        return expected._is_equivalent((org.omg.CORBA.Object) actual);
    }


    /**
     * Drains an enumeration into a list, in the order it yields.
     */
    private static <T> List<T> all(NamingEnumeration<T> enumeration) throws NamingException
    {
        List<T> result = new ArrayList<T>();
        while (enumeration.hasMore())
        {
            result.add(enumeration.next());
        }
        return result;
    }


    @Test
    void bindRebindLookupUnbindUnderCompoundName() throws Exception
    {
        String apps = unique("apps");
        ctx.createSubcontext(apps);
        // A compound name: component "orders.svc" inside the new subcontext.
        String name = apps + "/orders.svc";

        ctx.bind(name, groupFactory);
        assertTrue(same(groupFactory, ctx.lookup(name)));
        // Listing the subcontext gives only the leaf name, not the path.
        assertEquals("orders.svc", all(ctx.list(apps)).get(0).getName());

        // Rebind replaces the existing binding instead of failing.
        ctx.rebind(name, bindingFactory);
        assertTrue(same(bindingFactory, ctx.lookup(name)));

        ctx.unbind(name);
        assertThrows(NameNotFoundException.class, () -> ctx.lookup(name));
    }


    @Test
    void subcontexts() throws Exception
    {
        String outer = unique("outer");
        // Creates outer, then creates inner inside it through the returned context.
        ctx.createSubcontext(outer).createSubcontext("inner");

        Context inner = (Context) ctx.lookup(outer + "/inner");
        assertTrue(inner instanceof ECNContext);
        // The inner context knows its full path from the root.
        assertEquals(outer + "/inner", inner.getNameInNamespace());

        inner.bind("member", groupFactory);
        // A subcontext that still holds a binding can't be destroyed.
        assertThrows(ContextNotEmptyException.class, () -> ctx.destroySubcontext(outer + "/inner"));

        String alias = unique("alias");
        // Binding a context object makes alias a second path to inner, so alias/member resolves
        // through it.
        ctx.bind(alias, inner);
        assertTrue(same(groupFactory, ctx.lookup(alias + "/member")));

        // Removing the alias and then the member leaves inner empty, so the destroy succeeds.
        ctx.unbind(alias);
        inner.unbind("member");
        ctx.destroySubcontext(outer + "/inner");
        assertThrows(NameNotFoundException.class, () -> ctx.lookup(outer + "/inner"));
    }


    @Test
    void listInBatches() throws Exception
    {
        Hashtable<String, Object> env = SeshatStandIn.environment();
        // A batch size of 2 with five bindings makes the listing arrive in batches of 2, 2 and 1,
        // and all five must still come through.
        env.put("java.naming.batchsize", "2");
        Context small = new InitialContext(env);
        String dir = unique("dir");
        Context sub = small.createSubcontext(dir);
        List<String> names = Arrays.asList("a", "b", "c", "d", "e");
        for (String name : names)
        {
            sub.bind(name, groupFactory);
        }

        List<String> listed = new ArrayList<String>();
        for (NameClassPair pair : all(small.list(dir)))
        {
            listed.add(pair.getName());
        }
        // List order isn't fixed, so the names are sorted before comparing.
        listed.sort(null);
        assertEquals(names, listed);

        // An empty name lists sub itself, and each binding carries the bound object.
        List<Binding> bindings = all(sub.listBindings(""));
        assertEquals(5, bindings.size());
        for (Binding binding : bindings)
        {
            assertTrue(same(groupFactory, binding.getObject()));
        }

        List<String> root = new ArrayList<String>();
        for (NameClassPair pair : all(small.list("")))
        {
            root.add(pair.getName());
        }
        // The new subcontext shows up in the root listing.
        assertTrue(root.contains(dir));
    }


    @Test
    void rename() throws Exception
    {
        String from = unique("from");
        String to = unique("to");
        ctx.bind(from, groupFactory);

        // Rename moves the binding: the new name resolves and the old one is gone.
        ctx.rename(from, to);

        assertTrue(same(groupFactory, ctx.lookup(to)));
        assertThrows(NameNotFoundException.class, () -> ctx.lookup(from));
    }


    @Test
    void serializableAndReference() throws Exception
    {
        String value = unique("value");
        // A Serializable value is stored and comes back equal.
        ctx.bind(value, new ArrayList<String>(Arrays.asList("one", "two")));
        assertEquals(Arrays.asList("one", "two"), ctx.lookup(value));

        String reference = unique("reference");
        // With no factory location, the factory is found by class name and gives the "text"
        // address, "hello".
        ctx.bind(reference, new Reference(String.class.getName(), new StringRefAddr("text", "hello"),
            TextFactory.class.getName(), null));
        assertEquals("hello", ctx.lookup(reference));
    }


    @Test
    void referenceFactoryFoundOnlyAtItsLocation() throws Exception
    {
        // The URL of the code source holding TextFactory, stored as the reference's factory
        // location.
        String location =
            TextFactory.class.getProtectionDomain().getCodeSource().getLocation().toString();
        String name = unique("located");
        ctx.bind(name, new Reference(String.class.getName(), new StringRefAddr("text", "far"),
            TextFactory.class.getName(), location));

        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // A loader that can't see the factory, so only its location can give it.
        thread.setContextClassLoader(new ClassLoader(original)
        {
            @Override
            protected Class<?> loadClass(String className, boolean resolve)
                throws ClassNotFoundException
            {
                // Refuses only TextFactory and delegates every other class to the original loader.
                if (className.equals(TextFactory.class.getName()))
                {
                    throw new ClassNotFoundException(className);
                }
                return super.loadClass(className, resolve);
            }
        });
        try
        {
            // Giving "far" shows the factory was loaded from the stored location.
            assertEquals("far", ctx.lookup(name));
        }
        finally
        {
            // Restores the loader so later tests on this thread see the normal one.
            thread.setContextClassLoader(original);
        }
    }


    @Test
    void remoteExportedOverIiop() throws Exception
    {
        GreeterImpl greeter = new GreeterImpl();
        // Exporting connects the object over IIOP through its tie, _GreeterImpl_Tie, found by the
        // RMI-IIOP naming convention.
        PortableRemoteObject.exportObject(greeter);
        String name = unique("greeter");

        // Binding the exported object stores its CORBA reference.
        ctx.bind(name, greeter);

        org.omg.CORBA.Object found = (org.omg.CORBA.Object) ctx.lookup(name);
        // The looked-up reference declares the Greeter repository id, and narrowing gives a stub
        // whose call reaches GreeterImpl.
        assertTrue(found._is_a("RMI:com.gallatix.jndi.ecn.Greeter:0000000000000000"));
        assertEquals("Hello you",
            ((Greeter) PortableRemoteObject.narrow(found, Greeter.class)).greet("you"));
    }


    @Test
    void balancedGroupGivesMembersInTurn() throws Exception
    {
        org.omg.CORBA.Object first = bindingFactory.createObjectBinding();
        org.omg.CORBA.Object second = bindingFactory.createObjectBinding();
        // Round-robin group with a lease of 60, far longer than the test runs.
        BalancedGroup group = BalancedGroupFactoryHelper.narrow(groupFactory)
            .getBalancedGroup(unique("turns"), SelectionType.roundRobin, 60);
        group.addObject(first);
        group.addObject(second);
        String name = unique("balanced");
        // The group itself is bound under a name, so each lookup gives one of its members.
        ctx.bind(name, group);

        org.omg.CORBA.Object one = (org.omg.CORBA.Object) ctx.lookup(name);
        org.omg.CORBA.Object two = (org.omg.CORBA.Object) ctx.lookup(name);
        org.omg.CORBA.Object three = (org.omg.CORBA.Object) ctx.lookup(name);

        // With two members taken in turn, the first and second lookups differ and the third
        // returns to the first.
        assertTrue(same(first, one) || same(second, one));
        assertFalse(same(one, two));
        assertTrue(same(one, three));

        // A group with no members left is a failure, not the group's own reference.
        group.removeObject(first);
        group.removeObject(second);
        NamingException empty = assertThrows(NamingException.class, () -> ctx.lookup(name));
        assertTrue(empty.getRootCause() instanceof NoObjectAvailable);
    }


    @Test
    void namingExceptions() throws Exception
    {
        // Each misuse maps to its own NamingException subclass: an unknown name, a name already
        // bound and an empty name.
        assertThrows(NameNotFoundException.class, () -> ctx.lookup(unique("missing")));

        String name = unique("bound");
        ctx.bind(name, groupFactory);
        assertThrows(NameAlreadyBoundException.class, () -> ctx.bind(name, groupFactory));

        assertThrows(InvalidNameException.class, () -> ctx.bind("", groupFactory));
    }
}
