/* Stand-in for the maker's string helper (not available). */
package com.bea.workshop.common.util;

public final class StringUtil
{

    /**
     * True when the string is null or has no characters.
     */
    public static boolean isEmpty( String s )
    {
        return s == null || s.length() == 0;
    }
}
