/*
 * Remote factory reference type combining its operations with CORBA object behaviour.
 */
package com.gallatix.naming.seshat;

public interface ObjectBindingFactory 
	extends ObjectBindingFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
