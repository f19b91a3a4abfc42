package com.gallatix.balancing.client;

import javax.naming.Name;
import javax.naming.NamingException;

/**
 * Allows a service adding a binding to the remote Naming infrastructure to
 * update the binding when its lease expires.
 * 
 * 
 */
public interface LeaseManager
{

    /**
     * Add a binding to the Naming Service and schedule lease updates of the
     * object.
     * 
     * @param neferUrl
     *            where to add the binding.
     * @param randomSelection
     *            balancing type.
     * @param leaseTime
     *            for the name binding.
     * @param remoteObject
     *            the {@link org.omg.CORBA.Object} to be bound.
     * @throws NamingException
     *             should the binding fail for some reason (e.g. could not
     *             connect to destination).
     */
    public void addBinding(NeferURL neferUrl, boolean randomSelection,
        int leaseTime, org.omg.CORBA.Object remoteObject)
        throws NamingException;


    /**
     * Remove the lease update for the given object and remove its binding.
     * 
     * @param neferUrl
     *            where to remove the binding.
     * @param remoteObject
     *            the {@link org.omg.CORBA.Object} to be unbound.
     * @throws NamingException
     *             should the binding fail for some reason.
     */
    public void removeBinding(NeferURL neferUrl,
        org.omg.CORBA.Object remoteObject) throws NamingException;


    /**
     * @param name
     *            the compound name. the first component must be a URL that
     *            points to the naming service.
     * @param groupName
     *            the balanced group name.
     * @param randomSelection
     *            true for random balancing, false for round robin.
     * @param leaseTime
     *            lease time in seconds.
     * @param remoteObject
     *            the remote object to bind.
     * @throws NamingException
     *             should the binding fail for some reason.
     */
    public void addBinding(Name name, String groupName, boolean randomSelection,
        int leaseTime, org.omg.CORBA.Object remoteObject)
        throws NamingException;


    /**
     * Remove the lease update for the given object and remove its binding.
     * 
     * @param name
     *            where to remove the binding.
     * @param remoteObject
     *            the {@link org.omg.CORBA.Object} to be unbound.
     * @throws NamingException
     *             should the binding fail for some reason.
     */

    public void removeBinding(Name name, org.omg.CORBA.Object remoteObject)
        throws NamingException;


    /**
     * end lease refresh of all registered objects.
     */
    public void shutdown();
}
