/*
 * Remote binding reference type combining ObjectBindingOperations with CORBA object behaviour.
 */
package com.gallatix.naming.seshat;

public interface ObjectBinding 
	extends ObjectBindingOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
