/* Stand-in for the maker's graph-framework class GraphLinkEditPart (not available): the edit part
 * of a link between two graph nodes. Compile-only for now. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphLinkFigure;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;

import java.util.Map;

import org.eclipse.draw2d.graph.CompoundDirectedGraph;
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
    public void contributeToGraph( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Called when the selection state of the source node changes.
     */
    public void sourceSelectionHasChanged( boolean selected )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Called when the selection state of the target node changes.
     */
    public void targetSelectionHasChanged( boolean selected )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    protected void createEditPolicies()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void highlightNeighborhood( boolean highlight )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void labelPropertyUpdated( boolean showLabel )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void applyGraphResults( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
