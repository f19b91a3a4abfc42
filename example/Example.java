/*
 * Builds an initial context from a corbaloc provider URL and uses it to bind a value, create a
 * subcontext and list the root. It then registers two CORBA objects under one name through a lease
 * manager and looks that name up twice. Finally it adds one object to a balancer group named by a
 * nefer URL, resolves a corbaname URL and tears down. The ECNContext and the ORB both come from
 * the initial context, so neither lease manager can be built before it.
 */
import com.gallatix.balancing.client.NeferLeaseManager;
import com.gallatix.balancing.client.NeferURL;
import com.gallatix.jndi.balancing.SeshatLeaseManager;
import com.gallatix.jndi.ecn.ECNContext;
import com.gallatix.naming.seshat.ObjectBindingFactory;
import com.gallatix.naming.seshat.ObjectBindingFactoryHelper;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import org.omg.CORBA.ORB;

/**
 * The library in use against the started Seshat stand-in, on the ports that seshat.naming.port
 * (2809) and seshat.balancer.port (2810) give.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        String naming = ":127.0.0.1:" + Integer.getInteger("seshat.naming.port", 2809) + "/NameService";
        String balancer = ":127.0.0.1:" + Integer.getInteger("seshat.balancer.port", 2810) + "/Balancer";

        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.gallatix.jndi.ecn.ECNContextFactory");
        env.put(Context.PROVIDER_URL, "corbaloc:" + naming);
        env.put(Context.URL_PKG_PREFIXES, "com.gallatix.jndi.urls");
        Context ctx = new InitialContext(env);

        ctx.rebind("example-value", "a Serializable value");
        System.out.println("lookup example-value: " + ctx.lookup("example-value"));

        ctx.createSubcontext("example-dir");
        System.out.println("lookup example-dir: " + ctx.lookup("example-dir"));

        NamingEnumeration<NameClassPair> root = ctx.list("");
        while (root.hasMore())
        {
            System.out.println("list: " + root.next());
        }

        ECNContext ecn = (ECNContext) ctx.lookup("");
        // The ORB is taken from the context's environment so that object_to_string below runs on
        // the same ORB that delivered the looked-up references.
        ORB orb = (ORB) ecn.getEnvironment().get("java.naming.corba.orb");
        ObjectBindingFactory objects =
            ObjectBindingFactoryHelper.narrow((org.omg.CORBA.Object) ctx.lookup("ObjectBindingFactory"));
        org.omg.CORBA.Object first = objects.createObjectBinding();
        org.omg.CORBA.Object second = objects.createObjectBinding();

        SeshatLeaseManager seshat = new SeshatLeaseManager(ecn);
        seshat.addBinding(ecn.getNameParser("").parse("example-orders"), "example-orders", false, 30, first);
        seshat.addBinding(ecn.getNameParser("").parse("example-orders"), "example-orders", false, 30, second);
        // Each lookup of the shared name is compared with first by _is_equivalent, and any other
        // reference is printed as second.
        for (int i = 0; i < 2; i++)
        {
            org.omg.CORBA.Object member = (org.omg.CORBA.Object) ctx.lookup("example-orders");
            System.out.println("lookup example-orders: " + (first._is_equivalent(member) ? "first" : "second")
                + " " + orb.object_to_string(member));
        }

        NeferLeaseManager nefer = new NeferLeaseManager(orb);
        NeferURL url = new NeferURL("nefer:" + balancer + "#example-nefer");
        nefer.addBinding(url, true, 30, first);
        System.out.println("added to " + url + " through " + url.getCorbaloc());

        System.out.println("lookup corbaname:" + naming + "#example-value: "
            + ctx.lookup("corbaname:" + naming + "#example-value"));

        seshat.shutdown();
        nefer.shutdown();
        ctx.unbind("example-value");
        ctx.destroySubcontext("example-dir");
        System.out.println("both lease managers shut down");
    }
}
