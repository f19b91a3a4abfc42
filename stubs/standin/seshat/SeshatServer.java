/*
 * Stand-in for the Seshat naming and balancing service, which can't be had. CosNaming is JacORB's
 * own NameServer; the Balancer, BalancedGroupFactory, BalancedGroup, ObjectBindingFactory and
 * ObjectBinding are small servants of this package. Both listen on 127.0.0.1 only, on the ports
 * that the system properties seshat.naming.port (2809) and seshat.balancer.port (2810) give.
 */
package standin.seshat;

import java.nio.file.Files;
import java.util.Properties;

import org.jacorb.naming.NameServer;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public final class SeshatServer
{

    private static final String LOOPBACK = "127.0.0.1";

    /** How long the name server has to come up, in milliseconds. */
    private static final long START_TIMEOUT = 30000;


    public static void main(String[] args) throws Exception
    {
        int namingPort = Integer.getInteger("seshat.naming.port", 2809);
        int balancerPort = Integer.getInteger("seshat.balancer.port", 2810);
        ORB orb = start(namingPort, balancerPort);
        System.out.println("java.naming.provider.url=" + providerUrl(namingPort));
        System.out.println("Balancer: " + balancerUrl(balancerPort));
        System.out.println("NeferURL: nefer::" + LOOPBACK + ":" + balancerPort + "/Balancer#<group>");
        orb.run();
    }


    public static String providerUrl(int namingPort)
    {
        return "corbaloc::" + LOOPBACK + ":" + namingPort + "/NameService";
    }


    public static String balancerUrl(int balancerPort)
    {
        return "corbaloc::" + LOOPBACK + ":" + balancerPort + "/Balancer";
    }


    /**
     * Starts the name server and the servants, and binds the factories in the root context. Only
     * one stand-in can run in a JVM, since JacORB's NameServer keeps its ORB in a static field.
     * 
     * @return the ORB of the servants.
     */
    public static ORB start(int namingPort, int balancerPort) throws Exception
    {
        // A new directory for each start, so no names are left from an earlier run.
        String dbDir = Files.createTempDirectory("seshat-naming").toString();
        Thread nameServer = new Thread(() -> NameServer.main(new String[]
            { "-DOAPort=" + namingPort, "-DOAIAddr=" + LOOPBACK, "-Djacorb.naming.db_dir=" + dbDir }),
            "NameServer");
        nameServer.setDaemon(true);
        nameServer.start();

        Properties props = new Properties();
        props.setProperty("OAPort", Integer.toString(balancerPort));
        props.setProperty("OAIAddr", LOOPBACK);
        ORB orb = ORB.init(new String[0], props);
        POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        rootPOA.the_POAManager().activate();

        GroupStore store = new GroupStore();
        ((org.jacorb.orb.ORB) orb).addObjectKey("Balancer",
            new BalancerServant(store)._this_object(orb));

        NamingContextExt root = waitForNaming(orb, providerUrl(namingPort));
        root.rebind(root.to_name("BalancedGroupFactory"),
            new BalancedGroupFactoryServant(store)._this_object(orb));
        root.rebind(root.to_name("ObjectBindingFactory"),
            new ObjectBindingFactoryServant()._this_object(orb));
        return orb;
    }


    private static NamingContextExt waitForNaming(ORB orb, String url) throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + START_TIMEOUT;
        while (true)
        {
            try
            {
                return NamingContextExtHelper.narrow(orb.string_to_object(url));
            }
            catch (SystemException e)
            {
                if (System.currentTimeMillis() > deadline)
                {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }


    private SeshatServer()
    {
        // only static members
    }
}
