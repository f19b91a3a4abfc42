/*
 * Joins the group operations with the CORBA Object and IDLEntity types, so a BalancedGroup can
 * travel as a remote reference.
 */
package com.gallatix.naming.seshat;

import org.omg.CORBA.portable.IDLEntity;

public interface BalancedGroup extends BalancedGroupOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface BalancedGroup
