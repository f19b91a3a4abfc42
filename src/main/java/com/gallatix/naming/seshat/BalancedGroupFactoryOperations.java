/*
 * Declares the single remote call that returns a balanced group given its name, selection type and
 * lease time.
 */
package com.gallatix.naming.seshat;

public interface BalancedGroupFactoryOperations 
{

  com.gallatix.naming.seshat.BalancedGroup getBalancedGroup (String name, com.gallatix.naming.seshat.SelectionType type, int leaseTime);
} // interface BalancedGroupFactoryOperations
