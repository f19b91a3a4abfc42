package com.gallatix.jndi.ecn;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A Remote interface served over IIOP; _Greeter_Stub and _GreeterImpl_Tie are its static IIOP
 * stub and tie, written as rmic -iiop made them, since Java 17 has no rmic.
 */
public interface Greeter extends Remote
{
    String greet(String name) throws RemoteException;
}
