/* Stand-in for the maker's dialog service (not available): shows simple message dialogs. */
package com.bea.workshop.common.ui.dialogs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class DialogService
{

    /**
     * Opens a modal information dialog over the active shell and waits until it is closed. Must be
     * called on the UI thread.
     */
    public static void showInfoDialog( String title, String message )
    {
        Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
        Shell shell = display.getActiveShell();
        MessageDialog.openInformation( shell, title, message );
    }
}
