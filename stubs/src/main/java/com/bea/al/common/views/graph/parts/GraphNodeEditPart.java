/* Stand-in for the maker's graph-framework class GraphNodeEditPart (not available): the edit part
 * of a graph node, with its model element, its editor and the edit policy it installs. By default
 * its connections are the model node's outgoing and incoming links, it takes the bounds of its
 * layout node, and selecting it highlights the nodes at the other end of its links. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.IGraphFigure;
import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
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
        if( _graphEditPolicy != null )
        {
            installEditPolicy( EditPolicy.SELECTION_FEEDBACK_ROLE, _graphEditPolicy );
        }
    }

    /**
     * @return the links leaving the model node
     */
    protected List getModelSourceConnections()
    {
        if( getModel() instanceof AbstractGraphNodeElement )
        {
            return new ArrayList<Object>( ( (AbstractGraphNodeElement) getModel() ).getOutConnections() );
        }
        return super.getModelSourceConnections();
    }

    /**
     * @return the links arriving at the model node
     */
    protected List getModelTargetConnections()
    {
        if( getModel() instanceof AbstractGraphNodeElement )
        {
            return new ArrayList<Object>( ( (AbstractGraphNodeElement) getModel() ).getInConnections() );
        }
        return super.getModelTargetConnections();
    }

    /**
     * Marks the figure as a neighbour of the selection, or not.
     */
    public void setFigureIsWithinSelectedNeighborhood( boolean isNeighbor )
    {
        getGraphFigure().setIsWithinSelectedNeighborhood( isNeighbor );
    }

    /**
     * Marks this part's links and the nodes at their other ends, unless another selected part
     * still holds such a node in its neighbourhood.
     */
    public void highlightNeighborhood( boolean highlight )
    {
        for( Object o : getSourceConnections() )
        {
            GraphLinkEditPart link = (GraphLinkEditPart) o;
            link.sourceSelectionHasChanged( highlight );
            markNeighbor( link.getTarget(), highlight );
        }
        for( Object o : getTargetConnections() )
        {
            GraphLinkEditPart link = (GraphLinkEditPart) o;
            link.targetSelectionHasChanged( highlight );
            markNeighbor( link.getSource(), highlight );
        }
    }

    private void markNeighbor( EditPart other, boolean highlight )
    {
        if( other instanceof GraphNodeEditPart && !_graphEditor.isNeighborOfSelectedPart( this, (IGraphEditPart) other ) )
        {
            ( (GraphNodeEditPart) other ).setFigureIsWithinSelectedNeighborhood( highlight );
        }
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        getGraphFigure().graphTracingPropertyUpdated( tracingEnabled );
        for( Object o : getSourceConnections() )
        {
            ( (GraphLinkEditPart) o ).graphTracingPropertyUpdated( tracingEnabled );
        }
    }

    public void labelPropertyUpdated( boolean showLabel )
    {
        for( Object o : getSourceConnections() )
        {
            ( (GraphLinkEditPart) o ).labelPropertyUpdated( showLabel );
        }
    }

    /**
     * Gives the figure the bounds of this part's layout node, then routes the outgoing links.
     */
    public void applyGraphResults( CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs )
    {
        Object o = partsToObjs.get( this );
        if( o instanceof Node )
        {
            Node n = (Node) o;
            getFigure().setBounds( new Rectangle( n.x, n.y, n.width, n.height ) );
        }
        for( Object link : getSourceConnections() )
        {
            ( (GraphLinkEditPart) link ).applyGraphResults( graph, partsToObjs );
        }
    }
}
