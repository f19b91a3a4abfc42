/*
 * Models the two-valued SelectionType enumeration as singleton instances, roundRobin and random,
 * keyed by the codes 0 and 1 that SelectionTypeHelper writes on the wire.
 */
package com.gallatix.naming.seshat;

import java.io.ObjectStreamException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

/**
 * SelectionType enumeration.
 */
public final class SelectionType implements IDLEntity
{
	private static final long serialVersionUID = 1L;

	private int value = -1;
	public static final int _roundRobin = 0;
	public static final SelectionType roundRobin = new SelectionType(_roundRobin);
	public static final int _random = 1;
	public static final SelectionType random = new SelectionType(_random);

	public int value()
	{
		return value;
	}

	/**
	 * Maps a wire code back to the shared instance, so comparing with == against roundRobin or
	 * random works; any other code throws BAD_PARAM.
	 */
	public static SelectionType from_int(int value)
	{
		switch (value)
		{
			case _roundRobin:
				return roundRobin;
			case _random:
				return random;
			default:
				throw new BAD_PARAM();
		}
	}

	@Override
	public String toString()
	{
		switch (value)
		{
			case _roundRobin:
				return "roundRobin";
			case _random:
				return "random";
			default:
				throw new BAD_PARAM();
		}
	}

	protected SelectionType(int i)
	{
		value = i;
	}

	/**
	 * Replaces a deserialized copy with the matching singleton so == comparisons still hold after
	 * Java serialization.
	 */
	Object readResolve() throws ObjectStreamException
	{
		return from_int(value());
	}
}
