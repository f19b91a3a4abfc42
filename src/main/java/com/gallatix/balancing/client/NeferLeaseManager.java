package com.gallatix.balancing.client;

import com.gallatix.naming.seshat.Balancer;
import com.gallatix.naming.seshat.BalancerHelper;
import com.gallatix.naming.seshat.GroupAlreadyExists;
import com.gallatix.naming.seshat.InternalFailure;
import com.gallatix.naming.seshat.InvalidTypeID;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.ObjectGroup;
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
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.ServiceUnavailableException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Manages lease updates for remote objects.
 * 
 * 
 */
public class NeferLeaseManager implements LeaseManager
{

    private static final String HAS_SHUTDOWN =
        "The Lease Manager has been shut down.";

    private static final String REMOTE_ERROR = "Unexpected remote error";

    private static final String GROUP_NOT_EXIST = "Group {0} does not exist";

    private static final String NARROW_FAIL =
        "Failed to resolve {0} to an object - {1}";

    private static final String BAD_TYPE_ID =
        "Invalid type id requested {0}, required {1}";

    private static final Logger LOGGER = Logger
        .getLogger(NeferLeaseManager.class.getName());

    /**
     * Key is the IOR for an object. The value is the scheduled refresh job for
     * that object.
     */
    private final Map<String, ScheduledFuture<?>> objectLeaseUpdaters =
        new ConcurrentHashMap<String, ScheduledFuture<?>>();

    private final Map<String, NeferURL> objectBalancerNames =
        new ConcurrentHashMap<String, NeferURL>();

    private final ScheduledExecutorService executor;

    private final ORB orb;

    private boolean shutdown;


    /**
     * 
     * @param orb
     *            the ORB to use when connecting to the naming service,
     *            previously resolved objects and adding bindings.
     */
    public NeferLeaseManager(ORB orb)
    {
        super();
        this.orb = orb;
        executor =
            Executors.newScheduledThreadPool(1, new BalancerThreadFactory());
    }


    @Override
    public synchronized void addBinding(NeferURL neferUrl, boolean randomSelection,
        int leaseTime, org.omg.CORBA.Object obj) throws NamingException
    {
        if (shutdown)
        {
            LOGGER.warning(HAS_SHUTDOWN);
            throw new IllegalStateException(HAS_SHUTDOWN);
        }

        LOGGER.log(Level.INFO, "Add a binding to {0}", neferUrl);

        // must be done each time in case the Balancer has been
        // replaced
        Balancer balancer = getBalancer(neferUrl);
        ObjectGroup balancedGroup;

        // must add after in case the service fails
        try
        {
            // gets the existing one or creates the group
            balancedGroup =
                getOrCreateBalancedGroup(neferUrl, 
                    randomSelection ? SelectionType.random : SelectionType.roundRobin,
                        leaseTime, balancer);
            balancer.addObject(neferUrl.getGroup(), obj);
        }
        catch (InternalFailure e)
        {
            throw getInternal(e);
        }
        catch (NoSuchGroup e)
        {
            // shouldn't happen
            throw getCpe(e);
        }
        catch (InvalidTypeID e)
        {
            // client error. don't think there's much we can do
            String msg =
                MessageFormat.format(BAD_TYPE_ID, new Object[]
                    { e.expectedID, e.receivedID });
            LOGGER.log(Level.SEVERE, msg, e);
            throw new CannotProceedException(msg);
        }
        finally
        {
            balancer._release();
        }

        // Add a task to update the lease every 95% of the lease time - let
        // the bound object go stale in the Balancer (and be destroyed) if
        // there are problems committing its lease
        long scheduleTime = balancedGroup.leaseTime * 950L;

        LOGGER.log(Level.INFO, "Schedule update every {0} milliseconds",
            scheduleTime);

        // Add a lease update to occur every leaseTime * 950ms. The first one
        // runs after one period (we've just done an update)
        ScheduledFuture<?> result =
            executor.scheduleAtFixedRate(new NeferLeaseUpdater(neferUrl,
                orb, obj), scheduleTime, scheduleTime, TimeUnit.MILLISECONDS);

        String ior = orb.object_to_string(obj);
        // need this to be atomic with log out so use a concurrent map.
        objectLeaseUpdaters.put(ior, result);
        objectBalancerNames.put(ior, neferUrl);
    }


    @Override
    public void removeBinding(NeferURL neferUrl,
        org.omg.CORBA.Object remObj) throws NamingException
    {
        if (shutdown)
        {
            LOGGER.warning(HAS_SHUTDOWN);
            throw new IllegalStateException(HAS_SHUTDOWN);
        }

        String ior = orb.object_to_string(remObj);

        // need this to be atomic so go through the map.
        ScheduledFuture<?> scheduled = objectLeaseUpdaters.remove(ior);
        
        if (scheduled == null)
        {
            throw new CannotProceedException("No lease updater found for the given object");
        }

        // a failed cancel is only logged
        if (!scheduled.cancel(true))
        {
            LOGGER.warning("Failed to cancel the lease update task.");
        }
        
        objectBalancerNames.remove(ior);

        // must be done each time in case the Balancer has been
        // replaced
        Balancer balancer = getBalancer(neferUrl);
        try
        {
            balancer.deleteObject(neferUrl.getGroup(), remObj);
        }
        catch (InternalFailure e)
        {
            throw getInternal(e);
        }
        catch (NoSuchGroup e)
        {
            String msg =
                MessageFormat.format(GROUP_NOT_EXIST, neferUrl
                    .getGroup());
            LOGGER.log(Level.SEVERE, msg, e);
            NameNotFoundException nnfe = new NameNotFoundException(msg);
            nnfe.setRootCause(e);
            throw nnfe;
        }
        finally
        {
            balancer._release();
        }
    }


    @Override
    public synchronized void shutdown()
    {
        if (!shutdown)
        {
            LOGGER.info("Shutdown the lease manager");
            shutdown = true;

            // shutdown lease refreshes. return value is ignored as it should
            // be empty.
            executor.shutdownNow();

            // remove the bindings
            for (Map.Entry<String, NeferURL> entry : objectBalancerNames
                .entrySet())
            {
                Balancer balancer = null;
                try
                {
                    balancer = getBalancer(entry.getValue());
                    org.omg.CORBA.Object objRef =
                        orb.string_to_object(entry.getKey());
                    balancer.deleteObject(entry.getValue().getGroup(),
                        objRef);
                }
                catch (Exception e)
                {
                    // ignore it. the Balancer will handle cleanup eventually
                    LOGGER
                        .log(Level.WARNING,
                            "Error removing object from ObjectGroup bound to {0}",
                            entry.getValue());
                }
                finally
                {
                    if (balancer != null)
                    {
                        balancer._release();
                    }
                }
            }
        }
    }


    @Override
    public void addBinding(Name name, String groupName,
        boolean isRandomSelection, int leaseTime,
        org.omg.CORBA.Object remoteObject) throws NamingException
    {
        throw new OperationNotSupportedException();
    }


    @Override
    public void removeBinding(Name name, org.omg.CORBA.Object remoteObject)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }


    /**
     * Convert the name to a reference and resolve to a {@link Balancer}.
     * 
     * @param neferUrl
     *            the Nefer compound name of the Naming Service to use.
     * @return a {@link Balancer} reference.
     * @throws ServiceUnavailableException
     *             if the reference cannot be narrowed from a
     *             CORBA Object.
     */
    private Balancer getBalancer(NeferURL neferUrl)
        throws ServiceUnavailableException
    {
        String url = neferUrl.getCorbaloc();
        try
        {
            return BalancerHelper.narrow(orb.string_to_object(url));
        }
        catch (SystemException e)
        {
            String msg = MessageFormat.format(NARROW_FAIL, url, e.getMessage());
            LOGGER.log(Level.SEVERE, msg, e);
            ServiceUnavailableException sue = new ServiceUnavailableException(msg);
            sue.setRootCause(e);
            throw sue;
        }
    }


    /**
     * Tries to get an existing object group and if that isn't found creates it.
     * 
     * @param neferUrl
     *            the server to add the object to.
     * @param selectionType
     *            how to select objects from the group.
     * @param leaseTime
     *            duration for the binding.
     * @param balancer
     *            the balancer to add the group to.
     * @return a ObjectGroup. One way or another.
     * @throws CannotProceedException
     *             if the group couldn't be created or retrieved
     */
    private ObjectGroup getOrCreateBalancedGroup(NeferURL neferUrl,
        SelectionType selectionType, int leaseTime, Balancer balancer)
        throws CannotProceedException
    {
        ObjectGroup balancedGroup;

        // first try to get the existing object group
        try
        {
            balancedGroup =
                balancer.getBalancedGroupInfo(neferUrl.getGroup());
        }
        catch (NoSuchGroup e)
        {
            // doesn't exist, so create a new group
            try
            {
                balancedGroup =
                    balancer.createBalancedGroup(
                        neferUrl.getGroup(), selectionType,
                        leaseTime);
            }
            catch (InternalFailure e1)
            {
                throw getInternal(e1);
            }
            catch (GroupAlreadyExists e1)
            {
                // shouldn't happen. we know it didn't exist
                throw getCpe(e1);
            }
        }
        catch (InternalFailure e)
        {
            throw getInternal(e);
        }

        return balancedGroup;
    }


    private CannotProceedException getCpe(Exception e)
    {
        LOGGER.log(Level.SEVERE, e.getMessage(), e);
        CannotProceedException cpe = new CannotProceedException(e.getMessage());
        cpe.setRootCause(e);
        return cpe;
    }


    private CannotProceedException getInternal(InternalFailure e)
    {
        LOGGER.log(Level.SEVERE, REMOTE_ERROR, e);
        CannotProceedException cpe = new CannotProceedException(REMOTE_ERROR);
        cpe.setRootCause(e);
        return cpe;
    }
}
