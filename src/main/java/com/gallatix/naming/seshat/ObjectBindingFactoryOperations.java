/*
 * Operation set of a factory that returns a new ObjectBinding.
 */
package com.gallatix.naming.seshat;

public interface ObjectBindingFactoryOperations
{
	com.gallatix.naming.seshat.ObjectBinding createObjectBinding();

}
