/*
 * Declares the remote operations of one balanced group. These cover accessors and a single setup
 * call for its name, selection type and lease time, adding and removing member objects, fetching
 * one member, and destroying the group. Membership and fetch calls can raise NoSuchGroup, and
 * getObject can also raise NoObjectAvailable.
 */
package com.gallatix.naming.seshat;

public interface BalancedGroupOperations 
{

  String name ();
  com.gallatix.naming.seshat.SelectionType selectionType ();
  int leaseTime ();
  void setup (String name, com.gallatix.naming.seshat.SelectionType selectionType, int leaseTime);
  void addObject (org.omg.CORBA.Object obj) throws com.gallatix.naming.seshat.InvalidTypeID, com.gallatix.naming.seshat.NoSuchGroup;
  void removeObject (org.omg.CORBA.Object obj) throws com.gallatix.naming.seshat.NoSuchGroup;

  org.omg.CORBA.Object getObject () throws com.gallatix.naming.seshat.NoSuchGroup, com.gallatix.naming.seshat.NoObjectAvailable;

  void destroy ();
} // interface BalancedGroupOperations
