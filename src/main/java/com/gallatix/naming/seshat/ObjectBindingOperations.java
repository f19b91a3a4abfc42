/*
 * Operations of a binding: get or replace its byte data, and destroy.
 */
package com.gallatix.naming.seshat;

public interface ObjectBindingOperations
{
	byte[] data();

	void data(byte[] _val);

	void destroy();

}
