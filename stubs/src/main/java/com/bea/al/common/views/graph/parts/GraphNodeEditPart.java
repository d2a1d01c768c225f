/* Stand-in for the maker's graph-framework class GraphNodeEditPart (not available): the edit part
 * of a graph node, with its model element, its editor and the edit policy it installs.
 * Compile-only for now. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.IGraphFigure;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;

import java.util.Map;

import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class GraphNodeEditPart extends AbstractGraphicalEditPart implements IGraphEditPart
{
    /**
     * The editor that shows this part.
     */
    protected IGraphEditor _graphEditor;

    /**
     * The edit policy for this part; may be null.
     */
    private GraphEditPolicy _graphEditPolicy;

    /**
     * @param element the model element of this part, also set as the part's model
     * @param graphEditor the editor that shows the part
     * @param graphEditPolicy the edit policy to install, or null for none
     */
    protected GraphNodeEditPart( IGraphElement element, IGraphEditor graphEditor, GraphEditPolicy graphEditPolicy )
    {
        setModel( element );
        _graphEditor = graphEditor;
        _graphEditPolicy = graphEditPolicy;
    }

    /**
     * @return the model element of this part
     */
    public IGraphElement getModel()
    {
        return (IGraphElement) super.getModel();
    }

    /**
     * @return the editor that shows this part
     */
    public IGraphEditor getGraphEditor()
    {
        return _graphEditor;
    }

    /**
     * @return the part's figure; it must be an IGraphFigure
     */
    public IGraphFigure getGraphFigure()
    {
        return (IGraphFigure) getFigure();
    }

    /**
     * Makes the layout node for this part inside the given subgraph.
     */
    public abstract Node newNodeForEditPart( Subgraph parent );

    protected void createEditPolicies()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Gives or takes the focus look of the figure.
     */
    public void setFigureFocus( boolean focus )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Marks the figure as a neighbour of the selection, or not.
     */
    public void setFigureIsWithinSelectedNeighborhood( boolean isNeighbor )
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
