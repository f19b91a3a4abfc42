/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: one named
 * balanced group, its members and their leases.
 */
package standin.seshat;

import com.gallatix.naming.seshat.BalancedGroup;
import com.gallatix.naming.seshat.BalancedGroupHelper;
import com.gallatix.naming.seshat.InvalidTypeID;
import com.gallatix.naming.seshat.NoObjectAvailable;
import com.gallatix.naming.seshat.ObjectGroup;
import com.gallatix.naming.seshat.SelectionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

final class Group
{

    private final String name;

    private final SelectionType type;

    /** In seconds. */
    private final int leaseTime;

    /** Keyed by the stringified IOR; the value is the member's last renewal, in nanoseconds. */
    private final Map<String, Long> renewals = new LinkedHashMap<String, Long>();

    private final Map<String, org.omg.CORBA.Object> members =
        new LinkedHashMap<String, org.omg.CORBA.Object>();

    private int turn;

    private BalancedGroup reference;


    Group(String name, SelectionType type, int leaseTime)
    {
        this.name = name;
        this.type = type;
        this.leaseTime = leaseTime;
    }


    int leaseTime()
    {
        return leaseTime;
    }


    /**
     * Adds the object or renews its lease. Every member has the repository type id of the first
     * live one.
     */
    synchronized void add(ORB orb, org.omg.CORBA.Object obj) throws InvalidTypeID
    {
        expire();
        String received = ((ObjectImpl) obj)._ids()[0];
        if (!members.isEmpty())
        {
            String expected = ((ObjectImpl) members.values().iterator().next())._ids()[0];
            if (!expected.equals(received))
            {
                throw new InvalidTypeID(expected, received);
            }
        }
        String ior = orb.object_to_string(obj);
        members.put(ior, obj);
        renewals.put(ior, System.nanoTime());
    }


    /**
     * @return the number of members left.
     */
    synchronized int remove(ORB orb, org.omg.CORBA.Object obj)
    {
        String ior = orb.object_to_string(obj);
        members.remove(ior);
        renewals.remove(ior);
        expire();
        return members.size();
    }


    /**
     * Round robin hands out the members in turn; random picks one at random.
     */
    synchronized org.omg.CORBA.Object next() throws NoObjectAvailable
    {
        expire();
        if (members.isEmpty())
        {
            throw new NoObjectAvailable(name);
        }
        List<org.omg.CORBA.Object> live = new ArrayList<org.omg.CORBA.Object>(members.values());
        int index;
        if (type == SelectionType.random)
        {
            index = ThreadLocalRandom.current().nextInt(live.size());
        }
        else
        {
            index = turn++ % live.size();
        }
        return live.get(index);
    }


    synchronized ObjectGroup info()
    {
        expire();
        return new ObjectGroup(name, type, leaseTime, members.size());
    }


    /**
     * The group's own object, made the first time it is asked for.
     */
    synchronized BalancedGroup reference(ORB orb)
    {
        if (reference == null)
        {
            reference =
                BalancedGroupHelper.unchecked_narrow(new BalancedGroupServant(this)
                    ._this_object(orb));
        }
        return reference;
    }


    /**
     * Drops the members not renewed within the lease time.
     */
    private void expire()
    {
        long oldest = System.nanoTime() - TimeUnit.SECONDS.toNanos(leaseTime);
        Iterator<Map.Entry<String, Long>> iter = renewals.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, Long> entry = iter.next();
            if (entry.getValue() < oldest)
            {
                iter.remove();
                members.remove(entry.getKey());
            }
        }
    }
}
