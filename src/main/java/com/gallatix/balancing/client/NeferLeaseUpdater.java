package com.gallatix.balancing.client;

import com.gallatix.naming.seshat.Balancer;
import com.gallatix.naming.seshat.BalancerHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.omg.CORBA.ORB;

/**
 * Designed to commit a lease update when scheduled.
 * 
 * Because an instance of this class may be run repeatedly by a scheduled
 * executor, it is important that any exceptions do not prevent it from being
 * run in future, so this code needs to be totally robust.
 * 
 * 
 */
public class NeferLeaseUpdater implements Runnable
{

    private static final Logger LOGGER = Logger
        .getLogger(NeferLeaseUpdater.class.getName());

    private final String corbaloc;

    private final String groupName;

    private final org.omg.CORBA.Object objRef;

    private final ORB orb;


    /**
     * Constructor takes enough information to perform the update
     * 
     * @param url
     *            contains the Corbaloc of the {@link Balancer} and the name of
     *            the group to add to.
     * @param orb
     *            the ORB used for resolving the Balancer.
     * @param objRef
     *            the object to use in the update operations.
     * 
     */
    public NeferLeaseUpdater(NeferURL url, ORB orb,
        org.omg.CORBA.Object objRef)
    {
        this.groupName = url.getGroup();
        this.corbaloc = url.getCorbaloc();
        this.objRef = objRef;
        this.orb = orb;
    }


    @Override
    public void run()
    {
        Balancer balancer = null;
        try
        {
            // Do this each time to avoid problems with connection loss or
            // non-permanent naming services
            balancer =
                BalancerHelper.narrow(orb.string_to_object(corbaloc));

            // refresh the lease
            balancer.addObject(groupName, objRef);
        }
        catch (Exception e)
        {
            // protect the management thread, just log the problem
            LOGGER.log(Level.SEVERE, "Error executing lease update", e);
            return;
        }
        finally
        {
            if (balancer != null)
            {
                // clean up the local reference
                balancer._release();
            }
        }
    }
}
