/* Stand-in for the maker's graph-framework action GraphicalEditorPrintAction (not available):
 * prints the graphical viewer of a graphical editor. Compile-only for now. */
package com.bea.al.common.views.graph.actions;

import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.Action;

public class GraphicalEditorPrintAction extends Action
{
    public GraphicalEditorPrintAction( GraphicalEditor editor )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
