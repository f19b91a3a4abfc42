/*
 * Converts between JNDI names written as slash-separated text and CosNaming NameComponent arrays.
 * Each text component maps to one NameComponent, with the part after its last dot taken as the
 * kind. Parsing drops any scheme prefix and any leading empty components.
 */
package com.gallatix.jndi.ecn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

import org.omg.CosNaming.NameComponent;

public class ECNNameParser implements NameParser {

	private static Properties syntax = new Properties();

	static {
		syntax.put("jndi.syntax.direction", "left_to_right");
		syntax.put("jndi.syntax.separator", "/");
		syntax.put("jndi.syntax.ignorecase", "false");
		syntax.put("jndi.syntax.escape", "\\");
	}

	/**
	 * Splits at the last dot, so "a.b.c" gives id "a.b" and kind "c", "x" gives kind "", and "x."
	 * gives id "x" with an empty kind.
	 */
	public NameComponent[] toNC(final Name name) {
		List<NameComponent> corbaName = new ArrayList<>();
		final Enumeration<String> names = name.getAll();
		while (names.hasMoreElements()) {
			final String str = names.nextElement();
			final int pos = str.lastIndexOf('.');
			if (pos == -1) {
				corbaName.add(new NameComponent(str, ""));
			}
			else {
				corbaName.add(new NameComponent(str.substring(0, pos), str.substring(pos + 1)));
			}
		}

		return corbaName.toArray(new NameComponent[0]);
	}

	/**
	 * Joins components with '/' and adds ".kind" only when the kind is non-empty, so
	 * {("a","b"),("c","")} becomes "a.b/c"; an empty array gives "".
	 */
	public String toINS(final NameComponent[] nc) {
		if (nc.length == 0)
			return "";

		final List<NameComponent> list = Arrays.asList(nc);
		final StringBuilder sb = new StringBuilder();

		for (final Iterator<NameComponent> iter = list.iterator(); iter.hasNext();) {
			final NameComponent nameComponent = iter.next();
			sb.append(nameComponent.id);
			if ((nameComponent.kind != null) && (nameComponent.kind.length() > 0)) {
				sb.append('.').append(nameComponent.kind);
			}
			if (iter.hasNext()) {
				sb.append('/');
			}
		}
		return sb.toString();
	}

	public Name toName(final NameComponent[] nc) throws NamingException {
		return parse(toINS(nc));
	}

	@Override
	public Name parse(final String s) throws NamingException {
		// Everything up to the first ':' is dropped, so "ecn:/a/b" becomes "/a/b"; the empty first
		// component that leading slash produces is then removed, leaving "a/b".
		Name name = new CompoundName(stripScheme(s), syntax);
		while (!name.isEmpty() && name.get(0).length() == 0) {
			name = name.getSuffix(1);
		}
		return name;
	}

	private String stripScheme(final String name) {
		final int index = name.indexOf(':');
		if (index != -1) {
			return name.substring(index + 1);
		}
		return name;
	}

}
