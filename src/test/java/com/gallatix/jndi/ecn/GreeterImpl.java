/*
 * Serves greet by prefixing "Hello ", so greet("you") gives "Hello you".
 */
package com.gallatix.jndi.ecn;

public class GreeterImpl implements Greeter
{
    @Override
    public String greet(String name)
    {
        return "Hello " + name;
    }
}
