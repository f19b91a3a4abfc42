/*
 * Exposes ECNURLContextFactory under a lowercase package and class name and adds no behavior.
 */
package com.gallatix.jndi.urls.ecn;

import com.gallatix.jndi.urls.ECNURLContextFactory;

public class ecnURLContextFactory extends ECNURLContextFactory 
{

}
