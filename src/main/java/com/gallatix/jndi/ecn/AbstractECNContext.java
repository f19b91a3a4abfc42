/*
 * Provides the shared part of the JNDI contexts in this package. It keeps the environment and this
 * context's own name, and routes each String-name operation through one ECNNameParser into its
 * Name form, which subclasses implement. The context's name is read from the environment under
 * JndiKeys.KEY_NAME, or set to an empty parsed name that is stored back there. rename is built
 * from lookup, bind and unbind, and getContinuationContext hands the rest of a name to the context
 * NamingManager builds for its first component.
 */
package com.gallatix.jndi.ecn;

import com.gallatix.jndi.CorbaUtils;
import com.gallatix.jndi.JndiKeys;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CannotProceedException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.NamingManager;

/**
 * Abstract super-class for the IIOP Context implementations in this package.
 * 
 */
public abstract class AbstractECNContext implements Context {
    /**
     * getNameParser returns this one parser for any name argument.
     */
    protected final ECNNameParser parser = new ECNNameParser();
    protected Hashtable<Object, Object> environment;
    protected Name nameInNamespace;

    /**
     * @param environment
     *            The JNDI context environment.
     * @throws NamingException
     *             Thrown if there is an error creating the context.
     */
    protected AbstractECNContext(Hashtable<?, ?> environment) throws NamingException {
        this.environment = CorbaUtils.getInstance().copyEnvironment(environment);
        // If the environment carries no name, an empty parsed name is used and put back into the
        // environment under the same key.
        nameInNamespace = (Name) this.environment.get(JndiKeys.KEY_NAME);
        if (nameInNamespace == null) {
            nameInNamespace = parser.parse("");
            this.environment.put(JndiKeys.KEY_NAME, nameInNamespace);
        }
    }

    @Override
    public Object addToEnvironment(String propName, Object propVal)
            throws NamingException {
        return environment.put(propName, propVal);
    }

    @Override
    public void bind(String name, Object obj) throws NamingException {
        bind(parser.parse(name), obj);
    }

    @Override
    public void close() throws NamingException {
        // Nothing to be freed
    }

    @Override
    public String composeName(String name, String prefix) throws NamingException {
        // An empty side returns the other unchanged, so no stray slash appears; name "b" with
        // prefix "a" gives "a/b".
        if ("".equals(prefix)) {
            return name;
        }
        if ("".equals(name)) {
            return prefix;
        }
        return prefix + "/" + name;
    }

    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        // The prefix is cloned so the caller's Name is not changed; prefix a with name b/c gives
        // a/b/c.
        Name result = (Name) prefix.clone();
        result.addAll(name);
        return result;
    }

    @Override
    public Context createSubcontext(String name) throws NamingException {
        return createSubcontext(parser.parse(name));
    }

    @Override
    public void destroySubcontext(String name) throws NamingException {
        destroySubcontext(parser.parse(name));
    }

    @Override
    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return CorbaUtils.getInstance().copyEnvironment(environment);
    }

    @Override
    public NamingEnumeration<NameClassPair> list(String name)
            throws NamingException {
        return list(parser.parse(name));
    }

    @Override
    public NamingEnumeration<Binding> listBindings(String name)
            throws NamingException {
        return listBindings(parser.parse(name));
    }

    @Override
    public Object lookup(String name) throws NamingException {
        return lookup(parser.parse(name));
    }

    @Override
    public Object lookupLink(String name) throws NamingException {
        return lookupLink(parser.parse(name));
    }

    @Override
    public void rebind(String name, Object obj) throws NamingException {
        rebind(parser.parse(name), obj);
    }

    @Override
    public Object removeFromEnvironment(String propName)
            throws NamingException {
        // A null environment is replaced by an empty table first, so removal returns null instead
        // of failing.
        if (environment == null) {
            this.environment = new Hashtable<>();
        }
        return environment.remove(propName);
    }

    @Override
    public void rename(String oldName, String newName) throws NamingException {
        rename(parser.parse(oldName), parser.parse(newName));
    }

    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        // An empty name would denote this context itself, which cannot be moved.
        if (oldName.size() == 0 || newName.size() == 0) {
            throw new InvalidNameException("One or both names empty");
        }
        // bind runs before unbind, so if the new name cannot be bound the old binding is still in
        // place.
        Object obj = lookup(oldName);
        bind(newName, obj);
        unbind(oldName);
    }

    @Override
    public void unbind(String name) throws NamingException {
        unbind(parser.parse(name));
    }

    @Override
    public NameParser getNameParser(String name) throws NamingException {
        return parser;
    }

    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        return parser;
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        return nameInNamespace.toString();
    }
    
    /*
     * Looks up the first component of the name and returns the context in which the operation should continue.
     */
    protected Context getContinuationContext(Name name) throws NamingException {
        // The name must have at least one component. Only the first one is resolved here, and the
        // exception is never thrown: it only carries the resolved object and environment to
        // NamingManager.
        Object obj = lookup(name.get(0));
        CannotProceedException cpe = new CannotProceedException();
        cpe.setResolvedObj(obj);
        cpe.setEnvironment(environment);
        return NamingManager.getContinuationContext(cpe);
    }
}
