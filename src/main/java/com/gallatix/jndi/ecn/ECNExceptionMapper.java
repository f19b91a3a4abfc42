/*
 * Turns exceptions raised by CORBA naming calls into the matching JNDI NamingException, keeping
 * the original as root cause. Callers in ECNContext pass the JNDI name being used and the parser,
 * which turns the rest of a CosNaming name back into text for CannotProceed and NotFound messages.
 * System exceptions are split into communication failures and other failures; user exceptions map
 * one to one onto NamingException subclasses.
 */
package com.gallatix.jndi.ecn;

import java.text.MessageFormat;

import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

public final class ECNExceptionMapper {

	// Prevent instantiation
	private ECNExceptionMapper() {}

	/**
	 * Convert a CORBA exception to its equivalent NamingException.
	 *
	 * @param exception The received exception.
	 * @param name      JNDI Name representing the context that was being accessed
	 *                  when the exception occurred.
	 * @param parser    The parser to convert the rest of the name into its string
	 *                  form (only on a CannotProceed or NotFound).
	 * @return An equivalent NamingException, with the received exception as root
	 *         cause unless it already was a NamingException.
	 */
	public static NamingException mapException(final Exception exception, final Name name, final ECNNameParser parser)
			throws NamingException {
		// An exception that is already a NamingException is returned as it is, without a root
		// cause.
		if (exception instanceof NamingException) {
			return (NamingException) exception;
		}
		NamingException ne = null;
		// CORBA SystemException is itself a RuntimeException, so it must be tested before the
		// general RuntimeException case or it would never reach its own handler.
		if (exception instanceof SystemException) {
			ne = handleSystemExceptions(exception, name);
		}
		else if (exception instanceof RuntimeException) {
			ne = new CannotProceedException(
					"Unexpected RuntimeException - " + exception.toString());
		}
		else if (exception instanceof UserException) {
			ne = handleUserExceptions(exception, name, parser);
		}
		else {
			ne = new NamingException("Unexpected exception - " + exception.toString());
		}
		ne.setRootCause(exception);
		return ne;
	}

	/**
	 * Maps each CosNaming user exception to its JNDI counterpart; any other user exception becomes
	 * a plain NamingException.
	 */
	private static NamingException handleUserExceptions(
			final Exception exception,
			final Name name,
			final ECNNameParser parser) {
		if (exception instanceof NotFound) {
			return handleNotFound(exception, name, parser);
		}
		else if (exception instanceof CannotProceed) {
			final CannotProceed cp = (CannotProceed) exception;
			final CannotProceedException ne =
					new CannotProceedException(
							MessageFormat.format("Cannot proceed at {0}", parser.toINS(cp.rest_of_name)));
			// If the rest of the name cannot be parsed, the exception is still returned, just
			// without a remaining name.
			try {
				ne.setRemainingName(parser.toName(cp.rest_of_name));
			} catch (final NamingException e) {
				// continue
			}
			return ne;
		}
		else if (exception instanceof InvalidName) {
			return new InvalidNameException(name + " is not a valid name.");
		}
		else if (exception instanceof AlreadyBound) {
			return new NameAlreadyBoundException(name + " is already bound.");
		}
		else if (exception instanceof NotEmpty) {
			return new ContextNotEmptyException(name + " is not empty.");
		}
		else {
			return new NamingException("Unexpected User Exception - " + exception.toString());
		}
	}

	private static NamingException handleSystemExceptions(final Exception exception, final Name name) {
		// Only COMM_FAILURE becomes a CommunicationException; every other system exception becomes
		// CannotProceedException.
		if (exception instanceof COMM_FAILURE) {
			return new CommunicationException(
					"CORBA comunication exception - " + exception.toString());
		}
		else {
			return new CannotProceedException(
					"CORBA System exception - " + exception.getMessage());
		}
	}

	private static NamingException handleNotFound(
			final Exception exception,
			final Name name,
			final ECNNameParser parser) {
		final NotFound nf = (NotFound) exception;
		NamingException ne;
		// not_object and the fallback report the whole JNDI name, while not_context reports the
		// unresolved part of the CosNaming name; all three reasons yield NameNotFoundException.
		if (nf.why == NotFoundReason.not_object) {
			ne = new NameNotFoundException(
					MessageFormat.format("Balanced Group at {0} has no objects available.", name));
		}
		else if (nf.why == NotFoundReason.not_context) {
			ne = new NameNotFoundException(
					MessageFormat.format("{0} is not bound to a Context.", parser.toINS(nf.rest_of_name)));
		}
		else {
			ne = new NameNotFoundException(
					MessageFormat.format("{0} cannot be resolved.", name));
		}
		return ne;
	}
}
