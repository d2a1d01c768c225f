/* Stand-in for the maker's graph-framework interface IGraphElementContributer (not available):
 * puts the nodes and then the edges of a part's contents into the graph used for automatic
 * layout. */
package com.bea.al.common.views.graph.parts;

import java.util.Map;

import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public interface IGraphElementContributer
{
    /**
     * Adds the nodes, recording each one in partsToObjs under its edit part.
     */
    void contributeNodesToGraph( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs );

    /**
     * Adds the edges; the nodes must already be in partsToObjs.
     */
    void contributeEdgesToGraph( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs );
}
