/* Stand-in for the maker's status dialog (not available): a JFace dialog with a title and a status
 * line above the buttons. */
package com.bea.workshop.common.ui.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog with a title and a status line shown between the dialog area and the buttons.
 * Subclasses build the dialog area in {@link #createDialogArea(Composite)} and check their input in
 * {@link #validate()}, reporting the result with {@link #setStatus(IStatus)}. The OK button is
 * disabled while an error status shows. {@link #validate()} also runs once when the dialog's
 * contents have been created.
 */
public abstract class StatusDialog extends Dialog
{
    private static final String STATUS_PLUGIN_ID = "com.bea.workshop.common";

    private final String _title;
    private IStatus _status;
    private CLabel _statusLine;

    /**
     * The dialog is parented to the workbench's default modal parent (the active window).
     */
    protected StatusDialog( String title )
    {
        super( (Shell) null );
        _title = title;
    }

    @Override
    protected void configureShell( Shell shell )
    {
        super.configureShell( shell );
        if (_title != null)
        {
            shell.setText( _title );
        }
    }

    @Override
    protected Control createContents( Composite parent )
    {
        Control contents = super.createContents( parent );
        validate();
        return contents;
    }

    @Override
    protected Control createButtonBar( Composite parent )
    {
        _statusLine = new CLabel( parent, SWT.NONE );
        GridData gd = new GridData( SWT.FILL, SWT.CENTER, true, false );
        gd.horizontalIndent = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN );
        _statusLine.setLayoutData( gd );
        _statusLine.setFont( parent.getFont() );
        Control buttonBar = super.createButtonBar( parent );
        updateStatusControls();
        return buttonBar;
    }

    /**
     * Checks the dialog's input and reports the outcome with {@link #setStatus(IStatus)}.
     */
    protected abstract void validate();

    /**
     * Shows the status in the status line; null or an OK status clears it. The OK button is
     * enabled unless the status is an error.
     */
    protected void setStatus( IStatus status )
    {
        _status = status;
        updateStatusControls();
    }

    protected IStatus makeInfoStatus( String message )
    {
        return new Status( IStatus.INFO, STATUS_PLUGIN_ID, message );
    }

    protected IStatus makeErrorStatus( String message )
    {
        return new Status( IStatus.ERROR, STATUS_PLUGIN_ID, message );
    }

    private void updateStatusControls()
    {
        boolean showing = _status != null && !_status.isOK();
        if (_statusLine != null && !_statusLine.isDisposed())
        {
            _statusLine.setText( showing ? _status.getMessage() : "" );
            _statusLine.setImage( showing ? imageFor( _status.getSeverity() ) : null );
            _statusLine.getParent().layout( true );
        }
        Button ok = getButton( IDialogConstants.OK_ID );
        if (ok != null && !ok.isDisposed())
        {
            ok.setEnabled( !(showing && _status.getSeverity() == IStatus.ERROR) );
        }
    }

    private Image imageFor( int severity )
    {
        switch (severity)
        {
            case IStatus.ERROR:
                return getImage( DLG_IMG_MESSAGE_ERROR );
            case IStatus.WARNING:
                return getImage( DLG_IMG_MESSAGE_WARNING );
            default:
                return getImage( DLG_IMG_MESSAGE_INFO );
        }
    }
}
