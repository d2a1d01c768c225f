/* Stand-in for the maker's graph-framework class GraphLinkEditPart (not available): the edit part
 * of a link between two graph nodes. It adds an edge between its ends' layout nodes, follows the
 * route the layout gives that edge, and shows whether its ends are selected. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphLinkFigure;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class GraphLinkEditPart extends AbstractConnectionEditPart implements IGraphEditPart
{
    /**
     * The editor that shows this link.
     */
    private IGraphEditor _graphEditor;

    /**
     * The edit policy for this link; may be null.
     */
    private GraphEditPolicy _graphEditPolicy;

    /**
     * @param graphEditor the editor that shows the link
     * @param graphEditPolicy the edit policy to install, or null for none
     */
    protected GraphLinkEditPart( IGraphEditor graphEditor, GraphEditPolicy graphEditPolicy )
    {
        _graphEditor = graphEditor;
        _graphEditPolicy = graphEditPolicy;
    }

    /**
     * @return the editor that shows this link
     */
    public IGraphEditor getGraphEditor()
    {
        return _graphEditor;
    }

    /**
     * @return the link's figure; it must be a GraphLinkFigure
     */
    public GraphLinkFigure getGraphFigure()
    {
        return (GraphLinkFigure) getFigure();
    }

    /**
     * Adds the layout edge for this link; the nodes of both ends must already be in partsToObjs.
     */
    public abstract void contributeToGraph( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs );

    /**
     * Called when the selection state of the source node changes.
     */
    public void sourceSelectionHasChanged( boolean selected )
    {
        getGraphFigure().setIsWithinSelectedNeighborhood( selected );
    }

    /**
     * Called when the selection state of the target node changes.
     */
    public void targetSelectionHasChanged( boolean selected )
    {
        getGraphFigure().setIsWithinSelectedNeighborhood( selected );
    }

    protected void createEditPolicies()
    {
        if( _graphEditPolicy != null )
        {
            installEditPolicy( EditPolicy.SELECTION_FEEDBACK_ROLE, _graphEditPolicy );
        }
    }

    /**
     * Marks both ends of the link as neighbours of the selection.
     */
    public void highlightNeighborhood( boolean highlight )
    {
        markNeighbor( getSource(), highlight );
        markNeighbor( getTarget(), highlight );
    }

    private void markNeighbor( EditPart end, boolean highlight )
    {
        if( end instanceof GraphNodeEditPart && !_graphEditor.isNeighborOfSelectedPart( this, (IGraphEditPart) end ) )
        {
            ( (GraphNodeEditPart) end ).setFigureIsWithinSelectedNeighborhood( highlight );
        }
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        getGraphFigure().graphTracingPropertyUpdated( tracingEnabled );
    }

    public void labelPropertyUpdated( boolean showLabel )
    {
        getGraphFigure().labelPropertyUpdated( showLabel );
    }

    /**
     * Routes the line through the inner points of its layout edge; the ends stay on the anchors.
     */
    public void applyGraphResults( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs )
    {
        Object o = partsToObjs.get( this );
        if( !( o instanceof Edge ) )
        {
            return;
        }
        Edge e = (Edge) o;
        PointList points = e.getPoints();
        List<AbsoluteBendpoint> bends = new ArrayList<AbsoluteBendpoint>();
        for( int i = 1; points != null && i < points.size() - 1; i++ )
        {
            bends.add( new AbsoluteBendpoint( points.getPoint( i ) ) );
        }
        if( e.isFeedback() )
        {
            Collections.reverse( bends );
        }
        getConnectionFigure().setRoutingConstraint( bends );
    }
}
