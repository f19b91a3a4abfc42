/*
 * Keeps CORBA objects registered in load-balanced groups that are bound in a naming context, and
 * renews each object's membership on a timer. addBinding finds the group under the given name, or
 * creates one through the factory and binds it. It then adds the object and schedules a
 * SeshatLeaseUpdater that re-adds it at a fixed rate derived from the group's lease time. Two maps
 * keyed by the object's stringified reference link each object to its renewal task and to its
 * group's name. removeBinding cancels the task and takes the object out of the group, shutdown
 * stops all tasks and removes every tracked object, and after shutdown both binding methods throw
 * IllegalStateException.
 */
package com.gallatix.jndi.balancing;

import com.gallatix.balancing.client.BalancerThreadFactory;
import com.gallatix.balancing.client.LeaseManager;
import com.gallatix.balancing.client.NeferURL;
import com.gallatix.jndi.JndiKeys;
import com.gallatix.jndi.ecn.ECNContext;
import com.gallatix.jndi.ecn.ECNNameParser;
import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupFactory;
import com.gallatix.naming.seshat.BalancedGroupFactoryHelper;
import com.gallatix.naming.seshat.BalancedGroupHelper;
import com.gallatix.naming.seshat.InvalidTypeID;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.SelectionType;

import java.text.MessageFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CannotProceedException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Lease Manager that stores the load balanced group to object mapping data in the Seshat Service.
 * 
 */
public class SeshatLeaseManager implements LeaseManager {
    private static final String HAS_SHUTDOWN = "The Lease Manager has been shut down.";
    private static final String BAD_TYPE_ID = "Invalid type id requested {0}, required {1}";
    private static final Logger LOGGER = Logger.getLogger(SeshatLeaseManager.class.getName());
    /**
     * Renewal task of each added object, keyed by the string that orb.object_to_string gives for
     * the object, so removeBinding can find it from the object reference alone.
     */
    private final Map<String, ScheduledFuture<?>> objectLeaseUpdaters = new ConcurrentHashMap<>();
    /**
     * Group name for each tracked object under the same key; shutdown walks this map and turns
     * each key back into a reference with string_to_object.
     */
    private final Map<String, Name> objectBalancerNames = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor;
    private final BalancedGroupFactory factory;
    private final ECNContext context;
    private final ORB orb;
    private final ECNNameParser parser = new ECNNameParser();
    /**
     * Read and set under the manager's lock by addBinding and shutdown, so a shutdown waits for an
     * addBinding in progress and the next addBinding sees it.
     */
    private boolean shutdown;
    
    /**
     * @param context
     *            The context use to lookup the BalancedGroupFactory.
     * @throws NamingException
     *             Thrown if there is an error looking up the Factory.
     */
    public SeshatLeaseManager(ECNContext context) throws NamingException {
        super();
        this.context = context;
        // A single worker thread runs every renewal task, so renewals for different objects run
        // one at a time.
        this.executor = Executors.newScheduledThreadPool(1,
                new BalancerThreadFactory());
        // The ORB comes from the context environment and converts object references to the string
        // keys of the two maps and back.
        orb = (ORB) context.getEnvironment().get(JndiKeys.KEY_ORB);
        // The factory is looked up once here and released only in shutdown.
        factory = BalancedGroupFactoryHelper.narrow((org.omg.CORBA.Object) context
                .lookup("BalancedGroupFactory"));
    }

    @Override
    public synchronized void addBinding(Name name, String groupName, boolean randomSelection,
            int leaseTime, org.omg.CORBA.Object obj) throws NamingException {
        if (shutdown) {
            LOGGER.warning(HAS_SHUTDOWN);
            throw new IllegalStateException(HAS_SHUTDOWN);
        }
        LOGGER.log(Level.INFO, "Add a binding for group {0} to {1}",
                new Object[] { groupName, name });
        BalancedGroup balancedGroup;
        // Only NameNotFoundException leads to creating a group; other lookup failures, including a
        // name bound to something that is not a BalancedGroup, go to the caller.
        try {
            balancedGroup = lookupBalancedGroup(name);
        } catch (NameNotFoundException e) {
            // When the group already exists, randomSelection and leaseTime are not applied; the
            // existing group keeps its own selection type and lease time.
            balancedGroup = getBalancedGroup(groupName,
                    randomSelection ? SelectionType.random
                            : SelectionType.roundRobin, leaseTime);
            context.bind(name, balancedGroup);
        }
        long scheduleTime;
        try {
            balancedGroup.addObject(obj);
            // The lease time is read back from the group, not from the argument. Taking it as
            // seconds, the factor 950 gives milliseconds at 95% of the lease, so a lease time of
            // 30 yields a renewal every 28500 ms, before the lease runs out.
            scheduleTime = balancedGroup.leaseTime() * 950L;
        } catch (NoSuchGroup e) {
            LOGGER.log(Level.SEVERE, "Lost the group " + groupName, e);
            CannotProceedException cpe = new CannotProceedException(
                    e.getMessage());
            cpe.setRootCause(e);
            throw cpe;
        } catch (InvalidTypeID e) {
            String msg = MessageFormat.format(BAD_TYPE_ID, e.expectedID,
                    e.receivedID);
            LOGGER.log(Level.SEVERE, msg, e);
            throw new CannotProceedException(msg);
        } finally {
            // Releasing in finally drops the local proxy whether addObject succeeds or fails; the
            // group itself stays bound under the name.
            if (balancedGroup != null) {
                balancedGroup._release();
            }
        }
        LOGGER.log(Level.INFO, "Schedule update every {0} milliseconds",
                scheduleTime);
        // The first renewal runs one full interval after this call, since the object was just
        // added; each run resolves the name again and calls addObject.
        ScheduledFuture<?> result = executor
                .scheduleAtFixedRate(new SeshatLeaseUpdater(parser.toNC(name), context.getNamingContext(), obj),
                        scheduleTime, scheduleTime, TimeUnit.MILLISECONDS);
        // Adding the same object again stores the new task and name under the same key, replacing
        // the earlier map entries.
        String ior = orb.object_to_string(obj);
        objectLeaseUpdaters.put(ior, result);
        objectBalancerNames.put(ior, name);
    }

    @Override
    public void removeBinding(Name name, org.omg.CORBA.Object obj)
            throws NamingException {
        if (shutdown) {
            LOGGER.warning(HAS_SHUTDOWN);
            throw new IllegalStateException(HAS_SHUTDOWN);
        }
        String ior = orb.object_to_string(obj);
        // An object that was never added, or was already removed, fails here before the group is
        // touched.
        ScheduledFuture<?> scheduled = objectLeaseUpdaters.remove(ior);
        if (scheduled == null) {
            throw new CannotProceedException(
                    "No lease updater found for the given object");
        }
        // Cancelling before removing from the group keeps a later renewal from adding the object
        // back; a failed cancel is only logged and removal goes on.
        if (!scheduled.cancel(true)) {
            LOGGER.warning("Failed to cancel the lease update task.");
        }
        objectBalancerNames.remove(ior);
        BalancedGroup balancedGroup = lookupBalancedGroup(name);
        try {
            balancedGroup.removeObject(obj);
        } catch (NoSuchGroup e) {
            String msg = MessageFormat.format(
                    "The BalancedGroup {0} cannot be found on the Nefer Service", name);
            LOGGER.log(Level.SEVERE, msg, e);
            throw new CannotProceedException(msg);
        } finally {
            balancedGroup._release();
        }
    }

    @Override
    public void addBinding(NeferURL neferUrl, boolean randomSelection, int leaseTime,
            org.omg.CORBA.Object obj) throws NamingException {
        // Only name-based bindings are supported; both NeferURL forms always throw.
        throw new OperationNotSupportedException();
    }

    @Override
    public void removeBinding(NeferURL neferUrl, org.omg.CORBA.Object obj)
            throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public synchronized void shutdown() {
        // The flag makes a second shutdown call do nothing.
        if (!shutdown) {
            shutdown = true;
            // Renewals are stopped first, interrupting any in progress, so none can re-add an
            // object while it is being removed below.
            executor.shutdownNow();
            // Each entry is handled on its own: a failure is logged and the loop moves on, so one
            // unreachable group does not stop removal from the others.
            for (Map.Entry<String, Name> entry : objectBalancerNames.entrySet()) {
                BalancedGroup balancedGroup = null;
                try {
                    balancedGroup = lookupBalancedGroup(entry.getValue());
                    org.omg.CORBA.Object objRef = orb.string_to_object(entry.getKey());
                    balancedGroup.removeObject(objRef);
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING,
                               "Error removing object from BalancedGroup bound to {0}",
                               entry.getValue());
                } finally {
                    if (balancedGroup != null) {
                        balancedGroup._release();
                    }
                }
            }
            factory._release();
        }
        
    }
    
    private BalancedGroup lookupBalancedGroup(Name name) throws NamingException {
        org.omg.CORBA.Object objRef;
        try {
            // Each CosNaming exception becomes its JNDI counterpart; addBinding relies on NotFound
            // turning into NameNotFoundException.
            objRef = context.getNamingContext().resolve(parser.toNC(name));
        } catch (NotFound e) {
            throw new NameNotFoundException();
        } catch (CannotProceed e) {
            throw new CannotProceedException(e.getMessage());
        } catch (InvalidName e) {
            throw new InvalidNameException(e.getMessage());
        }
        try {
            // narrow throws BAD_PARAM when the bound object is not a BalancedGroup; this is
            // reported as CannotProceedException, so addBinding does not treat it as a missing
            // name.
            return BalancedGroupHelper.narrow(objRef);
        } catch (BAD_PARAM e) {
            String msg = MessageFormat.format("{0} is not bound to a BalancedGroup.",
                    name);
            LOGGER.log(Level.SEVERE, msg, e);
            throw new CannotProceedException(msg);
        }
    }
    
    private BalancedGroup getBalancedGroup(String groupName,
            SelectionType selectionType, int leaseTime) throws NamingException {
        try {
            // Any failure from the factory, checked or runtime, is wrapped in a
            // CannotProceedException that carries its message.
            return factory.getBalancedGroup(groupName, selectionType, leaseTime);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE,
                    "Problen getting BalancedGroup from Seshat Service", e);
            throw new CannotProceedException(
                    "Problen getting BalancedGroup from Seshat Service "
                            + e.getMessage());
        }
    }

}
