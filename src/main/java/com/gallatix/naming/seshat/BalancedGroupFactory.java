/*
 * Joins the factory operation with the CORBA Object and IDLEntity types, so the factory can travel
 * as a remote reference.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.portable.IDLEntity;

public interface BalancedGroupFactory extends BalancedGroupFactoryOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface BalancedGroupFactory
