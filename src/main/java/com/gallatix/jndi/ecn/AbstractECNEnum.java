/*
 * Walks the bindings of a CosNaming context one batch at a time, handing each to the subclass's
 * mapBinding. The constructor asks the context for a first batch of up to the batch size, with any
 * rest behind a BindingIterator. next returns bindings from the current batch. When it takes the
 * last one, it fetches the next batch into the same holder, or closes the enumeration if none is
 * left. close destroys and releases the remote iterator once, after which hasMoreElements returns
 * false.
 */
package com.gallatix.jndi.ecn;

import com.gallatix.jndi.JndiKeys;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CannotProceedException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIterator;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NamingContext;

/**
 * Abstract super class for the {@link NamingEnumeration}s in this package.
 * 
 * @param <T>
 *            The type of objects that will be returned
 */
public abstract class AbstractECNEnum<T> implements NamingEnumeration<T> {
    private static final Logger LOGGER = Logger.getLogger(AbstractECNEnum.class
            .getName());
    private final BindingListHolder bindingList;
    /**
     * The same size is used for the first list call and for every later next_n call.
     */
    private final int batchsize;
    /**
     * May be null; then the first batch is the whole listing and nothing more is fetched.
     */
    private BindingIterator bindingIter;
    /**
     * Index of the next binding in the current batch, reset to 0 when a new batch arrives.
     */
    private int counter;
    private boolean closed;

    /**
     * The batch size is read as a String from Context.BATCHSIZE. A null environment or a missing
     * entry gives JndiKeys.DEF_BATCHSIZE, "25" gives 25, and "0", "-3" or "abc" throw
     * IllegalArgumentException.
     */
    public static int getBatchSize(Hashtable<?, ?> environment) {
        int result;
        if (environment == null) {
            result = JndiKeys.DEF_BATCHSIZE;
        } else {
            String size = (String) environment.get(Context.BATCHSIZE);
            if (size == null) {
                result = JndiKeys.DEF_BATCHSIZE;
            } else {
                try {
                    result = Integer.parseInt(size);
                    if (result < 1) {
                        String msg = MessageFormat.format(
                                "Batch size {0} MUST be a positive integer", size);
                        LOGGER.severe(msg);
                        throw new IllegalArgumentException(msg);
                    }
                } catch (NumberFormatException e) {
                    String msg = MessageFormat.format(
                            "Batch size {0} MUST be a positive integer", size);
                    LOGGER.severe(msg);
                    throw new IllegalArgumentException(msg);
                }
            }
        }
        return result;
    }
    
    /**
     * Method that will allow the implementing class to map the CORBA {@link Binding}s to any desired type T.
     * 
     * @param corbaBinding
     *            The {@link Binding} to be mapped.
     * 
     * @return The desired object form the {@link Binding}.
     * 
     * @throws NamingException
     *             Thrown if there is an error mapping the binding.
     */
    protected abstract T mapBinding(Binding corbaBinding) throws NamingException;

    protected AbstractECNEnum(int batchSize, NamingContext context) {
        this.batchsize = batchSize;
        bindingList = new BindingListHolder();
        BindingIteratorHolder bindingIteratorHolder = new BindingIteratorHolder();
        // The context fills both holders in one remote call: the first batch and the iterator for
        // the rest.
        context.list(batchSize, bindingList, bindingIteratorHolder);
        LOGGER.log(Level.FINE, "Got initial batch of {0}", bindingList.value.length);
        bindingIter = bindingIteratorHolder.value;
    }

    @Override
    public boolean hasMoreElements() {
        if (closed) {
            return false;
        }
        // Looking only at the current batch is enough, because next fetches the following batch as
        // soon as the current one is used up.
        return counter < bindingList.value.length;
    }

    @Override
    public T nextElement() {
        try {
            // Enumeration methods cannot throw NamingException, so a mapping failure or reading
            // past the end surfaces as NoSuchElementException.
            return next();
        } catch (NamingException e) {
            LOGGER.log(Level.SEVERE, "Unexpected error", e);
            throw new NoSuchElementException(
                    "No bindings remaining.");
        }
    }

    @Override
    public T next() throws NamingException {
        if (counter < bindingList.value.length) {
            // The counter moves on before mapping, so the binding is passed over even if
            // mapBinding throws.
            T element = mapBinding(bindingList.value[counter++]);
            if (counter == bindingList.value.length && bindingIter != null) {
                // next_n refills the same holder and returns false when nothing is left; the
                // enumeration is then closed.
                if (bindingIter.next_n(batchsize, bindingList)) {
                    LOGGER.log(Level.FINE, "Got next batch of {0}", bindingList.value.length);
                    counter = 0;
                } else {
                    close();
                }
            }
            return element;
        } else {
            throw new CannotProceedException("No such element.");
        }

    }

    @Override
    public boolean hasMore() throws NamingException {
        return hasMoreElements();
    }

    @Override
    public void close() throws NamingException {
        // The flag makes repeated close calls harmless; destroy frees the iterator on the server
        // and _release drops the local proxy.
        if (!closed) {
            LOGGER.fine("Close iterators and release remote objects");
            closed = true;
            if (bindingIter != null) {
                bindingIter.destroy();
                bindingIter._release();
                bindingIter = null;
            }
        }
    }

}
