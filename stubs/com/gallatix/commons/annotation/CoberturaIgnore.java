/*
 * Stand-in for the maker's commons library, which can't be had: only this marker annotation, which
 * CorbaUtils puts on the methods a coverage report should leave out.
 */
package com.gallatix.commons.annotation;

public @interface CoberturaIgnore
{
}
