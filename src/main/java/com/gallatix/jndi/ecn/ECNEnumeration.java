/*
 * Enumerates a CosNaming context as JNDI NameClassPairs, in batches sized from the environment.
 */
package com.gallatix.jndi.ecn;

import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingException;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NamingContext;

public class ECNEnumeration extends AbstractECNEnum<NameClassPair> {

	private final ECNNameParser parser;

	public ECNEnumeration(final NamingContext context, final Hashtable<?, ?> env, final ECNNameParser parser) {
		super(getBatchSize(env), context);
		this.parser = parser;
	}

	@Override
	protected NameClassPair mapBinding(final Binding binding) throws NamingException {
		// The name goes through the INS string form, so id "a" with kind "b" is listed as "a.b".
		final Name name = parser.toName(binding.binding_name);
		String className = "org.omg.CORBA.Object"; // default
		// Context bindings report the NamingContextExt class; every other binding reports the
		// generic CORBA object class.
		if (binding.binding_type.value() == BindingType._ncontext) {
			className = "org.omg.CosNaming.NamingContextExt";
		}
		return new NameClassPair(name.toString(), className);
	}

}
