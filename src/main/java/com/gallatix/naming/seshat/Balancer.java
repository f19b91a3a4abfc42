/*
 * Joins the balancer operations with the CORBA Object and IDLEntity types, so a Balancer can be
 * passed as a remote reference.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.portable.IDLEntity;

public interface Balancer extends BalancerOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface Balancer
