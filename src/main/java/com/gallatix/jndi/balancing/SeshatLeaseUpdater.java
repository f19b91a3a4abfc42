package com.gallatix.jndi.balancing;

import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupHelper;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

/**
 * Task to periodically update the lease of an object in a balanced group binding.
 * 
 */
public class SeshatLeaseUpdater implements Runnable {
    private static final Logger LOGGER = Logger.getLogger(SeshatLeaseUpdater.class.getName());
    private final NameComponent[] name;
    private final NamingContext context;
    private final org.omg.CORBA.Object objRef;
    
    /**
     * @param name
     *            The name of the BalancedGroup
     * @param context
     *            The context to use.
     * @param objRef
     *            The object for which the lease should be updated.
     */
    public SeshatLeaseUpdater(NameComponent[] name, NamingContext context,
            org.omg.CORBA.Object objRef) {
        // Copies the array so later changes to the caller's array cannot change which group is
        // renewed.
        this.name = Arrays.copyOf(name, name.length);
        this.context = context;
        this.objRef = objRef;
    }
    
    /**
     * Renews the lease by re-adding the object; the group is resolved by name on every run, so a
     * rebound group is picked up.
     */
    @Override
    public void run() {
        BalancedGroup balancedGroup = null;
        try {
            balancedGroup = BalancedGroupHelper.narrow(context.resolve(name));
            balancedGroup.addObject(objRef);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Error executing lease update", e);
        } finally {
            if (balancedGroup != null) {
                balancedGroup._release();
            }
        }
    }

}
