/* Stand-in for the maker's logging service (not available): writes to the plug-in's log when a
 * platform runs, otherwise to System.err. */
package com.bea.workshop.common.util.logging;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public final class LoggingService
{
    /**
     * Logs an exception as an error in the given plug-in's log.
     */
    public static void logException( Plugin plugin, Throwable t )
    {
        if (Platform.isRunning())
        {
            plugin.getLog().log( new Status( IStatus.ERROR, plugin.getBundle().getSymbolicName(), String.valueOf( t.getMessage() ), t ) );
        }
        else
        {
            t.printStackTrace();
        }
    }

    /**
     * Logs a warning in the log of the plug-in with the given id; an empty id uses the log of the
     * bundle holding this class.
     */
    public static void logWarning( String pluginId, String message )
    {
        if (Platform.isRunning())
        {
            ILog log = pluginId.isEmpty() ? ILog.of( LoggingService.class ) : ILog.of( Platform.getBundle( pluginId ) );
            log.log( new Status( IStatus.WARNING, log.getBundle().getSymbolicName(), message ) );
        }
        else
        {
            System.err.println( "WARNING: " + message );
        }
    }
}
