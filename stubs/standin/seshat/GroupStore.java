/*
 * Part of the stand-in for the Seshat naming and balancing service, which can't be had: the one
 * store of named groups that the Balancer and the BalancedGroupFactory share.
 */
package standin.seshat;

import com.gallatix.naming.seshat.GroupAlreadyExists;
import com.gallatix.naming.seshat.NoSuchGroup;
import com.gallatix.naming.seshat.SelectionType;

import java.util.HashMap;
import java.util.Map;

final class GroupStore
{

    private final Map<String, Group> groups = new HashMap<String, Group>();


    synchronized Group create(String name, SelectionType type, int leaseTime)
        throws GroupAlreadyExists
    {
        if (groups.containsKey(name))
        {
            throw new GroupAlreadyExists(name);
        }
        return getOrCreate(name, type, leaseTime);
    }


    synchronized Group get(String name) throws NoSuchGroup
    {
        Group group = groups.get(name);
        if (group == null)
        {
            throw new NoSuchGroup(name);
        }
        return group;
    }


    /**
     * A new group takes the given selection type and lease time; an existing one keeps its own.
     */
    synchronized Group getOrCreate(String name, SelectionType type, int leaseTime)
    {
        return groups.computeIfAbsent(name, n -> new Group(n, type, leaseTime));
    }
}
