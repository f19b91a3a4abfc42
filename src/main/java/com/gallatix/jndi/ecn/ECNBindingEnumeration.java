/*
 * Turns each CosNaming binding of a context into a JNDI Binding: it resolves the binding, passes
 * the object through NamingManager's object factories, and describes it in a text used as the
 * class name. A name found without an object becomes a Binding with a null object, described as an
 * empty balanced group.
 */
package com.gallatix.jndi.ecn;

import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CannotProceedException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.NamingManager;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

/**
 * {@link javax.naming.NamingEnumeration} implementation for the {@link ECNContext}.
 */
public class ECNBindingEnumeration extends AbstractECNEnum<Binding> {
    private final NamingContext context;
    private final ECNNameParser parser;
    
    /**
     * @param context
     *            The naming context representing the list being enumerated.
     * @param environment
     *            The JNDI naming environment.
     * @param parser
     *            The name parser to use.
     */
    public ECNBindingEnumeration(NamingContext context,
            Hashtable<Object, Object> environment, ECNNameParser parser) {
        // The batch size is checked before the context is listed, so an invalid size throws
        // IllegalArgumentException without a remote call.
        super(getBatchSize(environment), context);
        this.context = context;
        this.parser = parser;
    }

    @Override
    protected Binding mapBinding(org.omg.CosNaming.Binding corbaBinding)
            throws NamingException {
        Object obj = null;
        try {
            // Each listed name is resolved in the context being listed, not in the initial
            // context.
            obj = context.resolve(corbaBinding.binding_name);
        } catch (CannotProceed | InvalidName e) {
            NamingException ne = new NamingException(e.getMessage());
            ne.setRootCause(e);
            throw ne;
        } catch (NotFound e) {
            // A not_object reason leaves obj null, which yields the "Empty Balanced Group"
            // description and a null bound object.
            if (e.why.value() == NotFoundReason._not_object) {
                // The object is just not there; it is listed as empty below
            } else {
                NamingException ne = new NamingException(e.getMessage());
                ne.setRootCause(e);
                throw ne;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (obj == null) {
            sb.append("Empty Balanced Group");
        } else {
            try {
                // Object factories get no name, context or environment here.
                obj = NamingManager.getObjectInstance(obj, null, null, null);
            } catch (Exception e) {
                CannotProceedException ne = new CannotProceedException(e.getMessage());
                ne.setRootCause(e);
                throw ne;
            }
            if (obj instanceof org.omg.CORBA.Object) {
                // For a CORBA object the description is its list of repository ids, printed in
                // List form such as "[id1, id2]".
                sb.append(Arrays.asList(((ObjectImpl) obj)._ids()));
            } else {
                sb.append(obj);
            }
        }
        Name name = parser.toName(corbaBinding.binding_name);
        return new Binding(name.toString(), sb.toString(), obj);
    }

}
