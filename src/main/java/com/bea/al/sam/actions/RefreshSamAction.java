/*
 * Forces the SAM editor to reload its input, deferring the work to the UI thread's event queue.
 * The action's label comes from an externalized resource keyed "text".
 */
package com.bea.al.sam.actions;

import com.bea.al.sam.Activator;
import com.bea.al.sam.editor.NewSAMModelEditor;
import com.bea.al.sam.editor.SamEditorInput;
import com.bea.workshop.common.util.ResourceLoader;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;

public class RefreshSamAction extends Action
{

    /**
     * Loads externalized resource strings
     */
    private static final ResourceLoader _resourceLoader = new ResourceLoader( RefreshSamAction.class );

    NewSAMModelEditor _samEditor;

    public RefreshSamAction( NewSAMModelEditor samEditor )
    {
        _samEditor = samEditor;
        setText( _resourceLoader.resource( "text" ) );
        setImageDescriptor( Activator.Images.REFRESH_IMAGE.getImageDescriptor() );
    }


    @Override
    public void run()
    {
        Display display = PlatformUI.getWorkbench().getDisplay();
        // asyncExec returns at once and runs the refresh later on the display thread, after the
        // current event finishes.
        display.asyncExec( new Runnable()
        {
            public void run()
            {
                IEditorInput ei = _samEditor.getEditorInput();
                // The cast assumes the editor's input is a SamEditorInput; any other input type
                // fails the assert, or throws ClassCastException when assertions are disabled.
                assert ei instanceof SamEditorInput;
                _samEditor.forceRefresh( (SamEditorInput) ei );
            }
        } );
    }

}
