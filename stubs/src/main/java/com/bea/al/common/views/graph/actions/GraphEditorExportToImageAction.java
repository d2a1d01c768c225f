/* Stand-in for the maker's graph-framework action GraphEditorExportToImageAction (not available):
 * saves a figure of a graphical viewer as an image file, asking the user where. Compile-only for
 * now. */
package com.bea.al.common.views.graph.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;

public class GraphEditorExportToImageAction extends Action
{
    /**
     * @param viewer the viewer that shows the figure
     * @param figure the figure to save
     * @param project the project offered as the place to save, or null
     * @param defaultFileName the file name offered, without extension
     */
    public GraphEditorExportToImageAction( GraphicalViewer viewer, IFigure figure, IProject project,
        String defaultFileName )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
