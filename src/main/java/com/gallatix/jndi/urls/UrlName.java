/*
 * Represents a whole URL string as a JNDI Name with exactly one component, so the URL is never
 * split into parts. Indexing accepts only position 0, and prefix or suffix requests accept only 0
 * or 1, throwing ArrayIndexOutOfBoundsException otherwise. Every method that would add or remove a
 * component throws InvalidNameException. Ordering, matching and the string form all work on the
 * single stored URL string.
 */
package com.gallatix.jndi.urls;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

public class UrlName implements Name 
{
	private static final long serialVersionUID = 3629269921266332407L;
	/**
	 * Holds the URL exactly as given and is never reassigned; every accessor returns or compares
	 * this one string.
	 */
	private final String url;
	
	public UrlName(String url)
	{
		this.url=url;
	}

	/**
	 * Orders names by their URL strings; an argument that is not a UrlName fails the cast with
	 * ClassCastException.
	 */
	public int compareTo(Object obj) 
	{
		return url.compareTo(((UrlName)obj).url);
	}

	public int size() 
	{
		return 1;
	}

	public boolean isEmpty() 
	{
		return false;
	}

	public Enumeration<String> getAll() 
	{
		Vector<String> v = new Vector<String>();
		v.add(url);
		
		return v.elements();
	}

	public String get(int posn) 
	{
		if (posn!=0)
			throw new ArrayIndexOutOfBoundsException(posn+" out of bounds can only be 0");
		
		return url;
	}

	/**
	 * With one component, the prefix of length 1 and the suffix from 0 are the name itself, so this
	 * is returned rather than copied; the prefix of length 0 and the suffix from 1 are empty.
	 */
	public Name getPrefix(int posn) 
	{
		if (posn==0)
			return new CompositeName();
		if (posn!=1)
			throw new ArrayIndexOutOfBoundsException(posn+" out of bounds can only be 0 or 1");
		
		return this;
	}

	public Name getSuffix(int posn) 
	{
		if (posn==1)
			return new CompositeName();
		if (posn!=0)
			throw new ArrayIndexOutOfBoundsException(posn+" out of bounds can only be 0 or 1");
		
		return this;
	}

	/**
	 * Only a one-component name can match, by its string form. As a result, startsWith and
	 * endsWith always give the same answer, and a name of size 0 returns false.
	 */
	public boolean startsWith(Name n) 
	{
		if (n.size()==1)
			return url.equals(n.toString());
		else
			return false;
	}

	public boolean endsWith(Name n) 
	{
		if (n.size()==1)
			return url.equals(n.toString());
		else
			return false;
	}

	public Name addAll(Name suffix) throws InvalidNameException
	{
		throw new InvalidNameException("UrlName does not support adding components");
	}

	public Name addAll(int posn, Name n) throws InvalidNameException 
	{
		throw new InvalidNameException("UrlName does not support adding components");
	}

	public Name add(String comp) throws InvalidNameException
	{
		throw new InvalidNameException("UrlName does not support adding components");
	}

	public Name add(int posn, String comp) throws InvalidNameException {
		
		throw new InvalidNameException("UrlName does not support adding components");
	}

	public Object remove(int posn) throws InvalidNameException
	{
		throw new InvalidNameException("UrlName does not support removing components");
	}
	
	/**
	 * Builds a new instance over the same string, which can be shared because String is immutable.
	 */
	@Override
	    public Object clone()
	    {
		return new UrlName(url);
	    }
	   
	@Override
	public String toString()
	{
		return url;
	}
}
