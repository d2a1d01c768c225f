/* Stand-in for JFace's old org.eclipse.jface.util.Assert, which GEF 3.2 calls and JFace 3.34 no
 * longer holds: the same checks, handed on to org.eclipse.core.runtime.Assert. */
package org.eclipse.jface.util;

public final class Assert
{
    public static void isNotNull( Object object )
    {
        org.eclipse.core.runtime.Assert.isNotNull( object );
    }

    public static void isNotNull( Object object, String message )
    {
        org.eclipse.core.runtime.Assert.isNotNull( object, message );
    }

    public static boolean isTrue( boolean expression )
    {
        return org.eclipse.core.runtime.Assert.isTrue( expression );
    }

    public static boolean isTrue( boolean expression, String message )
    {
        return org.eclipse.core.runtime.Assert.isTrue( expression, message );
    }
}
