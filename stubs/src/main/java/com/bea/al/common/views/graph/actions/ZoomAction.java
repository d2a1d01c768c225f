/* Stand-in for the maker's graph-framework action ZoomAction (not available): a check-box action
 * that sets the graph's zoom to a percentage given by its text ("&150%") or fits the graph to the
 * window. Compile-only for now. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.jface.action.Action;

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

    /**
     * @param graphEditor the editor whose graph is zoomed
     * @param text the menu text: a percentage such as "&200%", or FIT_TO_WINDOW_CONTEXT_MENU
     */
    public ZoomAction( IGraphEditor graphEditor, String text )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
