/* Stand-in for the maker's graph-framework interface IGraphEditPart (not available): an edit part
 * of the graph editor (node or link) that reacts to selection, tracing and label settings, takes
 * part in the automatic layout and contributes to the context menu. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.figures.IGraphFigure;

import java.util.Map;

import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

public interface IGraphEditPart
{
    /**
     * @return the part's figure
     */
    IGraphFigure getGraphFigure();

    /**
     * Shows or hides the highlighting of this part's neighbours.
     */
    void highlightNeighborhood( boolean highlight );

    /**
     * Called when graph tracing is switched.
     */
    void graphTracingPropertyUpdated( boolean tracingEnabled );

    /**
     * Called when showing of link labels is switched.
     */
    void labelPropertyUpdated( boolean showLabel );

    /**
     * Copies the positions computed by the layout back to the figures.
     *
     * @param partsToObjs maps each edit part to the layout node or edge made for it
     */
    void applyGraphResults( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs );

    /**
     * Adds this part's entries to the context menu.
     */
    void buildContextMenu( IMenuManager menuMgr );
}
