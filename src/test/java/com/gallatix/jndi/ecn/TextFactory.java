/*
 * Lets the context tests turn a bound Reference back into a plain String. The object handed in is
 * cast to Reference and its "text" content returned, whatever the name, context or environment.
 */
package com.gallatix.jndi.ecn;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Gives back the "text" address of a Reference.
 */
public class TextFactory implements ObjectFactory
{
    @Override
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
    {
        return ((Reference) obj).get("text").getContent();
    }
}
