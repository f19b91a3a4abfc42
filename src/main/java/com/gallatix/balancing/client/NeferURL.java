package com.gallatix.balancing.client;

import java.text.MessageFormat;

import javax.naming.InvalidNameException;

/**
 * Names a balanced group of a Balancer: nefer:&lt;address and object key&gt;#&lt;group&gt;, the
 * corbaloc of the Balancer with the group's name appended after '#', as a corbaname is a corbaloc
 * with a name appended.
 * 
 * 
 */
public class NeferURL
{

    private static final String NEFER = "nefer:";

    private static final String CORBALOC = "corbaloc:";

    private static final String NOT_NEFER =
        "{0} is not a nefer URL with a group after ''#''";

    private final String url;

    private final String corbaloc;

    private final String group;


    /**
     * @param url
     *            e.g. nefer::localhost:2809/Balancer#orders.
     * @throws InvalidNameException
     *             if the URL is not a nefer: URL or names no group.
     */
    public NeferURL(String url) throws InvalidNameException
    {
        int hash = url.indexOf('#');
        if (!url.startsWith(NEFER) || hash < 0 || hash == url.length() - 1)
        {
            throw new InvalidNameException(MessageFormat.format(NOT_NEFER, url));
        }
        this.url = url;
        this.corbaloc = CORBALOC + url.substring(NEFER.length(), hash);
        this.group = url.substring(hash + 1);
    }


    /**
     * @return the corbaloc of the Balancer.
     */
    public String getCorbaloc()
    {
        return corbaloc;
    }


    /**
     * @return the name of the balanced group.
     */
    public String getGroup()
    {
        return group;
    }


    @Override
    public String toString()
    {
        return url;
    }
}
