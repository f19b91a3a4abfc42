/*
 * Declares the balancer service, which manages balanced groups addressed by string name. It covers
 * creating and removing groups, adding and deleting members, fetching one object or all of a
 * group's objects, and reading group info for one group or for all of them. Every operation can
 * raise InternalFailure. Each operation that names a group raises NoSuchGroup, creation raises
 * GroupAlreadyExists, and getObject can also raise NoObjectAvailable.
 */
package com.gallatix.naming.seshat;

public interface BalancerOperations 
{
  /**
   * Returns an ObjectGroup, the same type that getBalancedGroupInfo returns and that
   * listBalancedGroups returns in an array.
   */
  com.gallatix.naming.seshat.ObjectGroup createBalancedGroup (String name, com.gallatix.naming.seshat.SelectionType type, int leaseTime) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.GroupAlreadyExists;
  void removeBalancedGroup (String name) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.NoSuchGroup;
  void addObject (String groupName, org.omg.CORBA.Object obj) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.InvalidTypeID, com.gallatix.naming.seshat.NoSuchGroup;
  int deleteObject (String groupName, org.omg.CORBA.Object obj) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.NoSuchGroup;

  org.omg.CORBA.Object getObject (String groupName) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.NoSuchGroup, com.gallatix.naming.seshat.NoObjectAvailable;

  org.omg.CORBA.Object[] getObjectsInGroup (String groupName) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.NoSuchGroup;
  com.gallatix.naming.seshat.ObjectGroup getBalancedGroupInfo (String groupName) throws com.gallatix.naming.seshat.InternalFailure, com.gallatix.naming.seshat.NoSuchGroup;
  com.gallatix.naming.seshat.ObjectGroup[] listBalancedGroups () throws com.gallatix.naming.seshat.InternalFailure;
} // interface BalancerOperations
