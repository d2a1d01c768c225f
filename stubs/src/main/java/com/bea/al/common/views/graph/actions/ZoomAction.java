/* Stand-in for the maker's graph-framework action ZoomAction (not available): a check-box action
 * that sets the graph's zoom to a percentage given by its text ("&150%") or fits the graph to the
 * window, through the zoom manager of the graph viewer's root, and shows the level in the toolbar's
 * zoom combo. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.GraphEditorProxy;
import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class ZoomAction extends Action
{
    /**
     * Text of the zoom combo entry that fits the graph to the window.
     */
    public static final String FIT_TO_WINDOW = "Fit to Window";

    /**
     * Text of the context-menu entry that fits the graph to the window.
     */
    public static final String FIT_TO_WINDOW_CONTEXT_MENU = "&Fit to Window";

    private final IGraphEditor _graphEditor;

    /**
     * @param graphEditor the editor whose graph is zoomed
     * @param text the menu text: a percentage such as "&200%", or FIT_TO_WINDOW_CONTEXT_MENU
     */
    public ZoomAction( IGraphEditor graphEditor, String text )
    {
        super( text, IAction.AS_CHECK_BOX );
        _graphEditor = graphEditor;
    }

    public void run()
    {
        String level = getText().replace( "&", "" );
        zoom( _graphEditor, level );
        if ( _graphEditor instanceof GraphEditorProxy && ( (GraphEditorProxy) _graphEditor ).getToolbarPane() != null )
        {
            ( (GraphEditorProxy) _graphEditor ).getToolbarPane().update( level );
        }
    }

    /**
     * Zooms the editor's graph to a level as the zoom combo shows it: FIT_TO_WINDOW or a
     * percentage such as "150%".
     */
    public static void zoom( IGraphEditor graphEditor, String level )
    {
        ZoomManager zoomManager =
            ( (ScalableFreeformRootEditPart) graphEditor.getGraphViewer().getRootEditPart() ).getZoomManager();
        if ( FIT_TO_WINDOW.equals( level ) )
        {
            zoomManager.setZoomAsText( ZoomManager.FIT_ALL );
        }
        else
        {
            zoomManager.setZoom( Double.parseDouble( level.replace( "%", "" ).trim() ) / 100 );
        }
    }
}
