/* Stand-in for the maker's graph-framework action GraphicalEditorPrintAction (not available):
 * prints the graphical viewer of a graphical editor through GEF's PrintAction, which opens the
 * platform's print dialog. */
package com.bea.al.common.views.graph.actions;

import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.Action;

public class GraphicalEditorPrintAction extends Action
{
    private final GraphicalEditor _editor;

    /**
     * @param editor the editor whose graphical viewer is printed
     */
    public GraphicalEditorPrintAction( GraphicalEditor editor )
    {
        super( "&Print..." );
        _editor = editor;
        setToolTipText( "Print" );
    }

    public void run()
    {
        // GEF's action finds the viewer through the editor's GraphicalViewer adapter.
        PrintAction printAction = new PrintAction( _editor );
        if ( printAction.isEnabled() )
        {
            printAction.run();
        }
        printAction.dispose();
    }
}
