/* Stand-in for the maker's graph-framework class GraphLayoutManager (not available): lays out the
 * figure of a graph editor's contents by building a compound directed graph (left to right) from
 * the edit parts, running draw2d's CompoundDirectedGraphLayout on it and letting the parts place
 * their figures where the layout put their nodes and edges. The laid-out figure takes the size of
 * the graph. */
package com.bea.al.common.views.graph.layout;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphModelPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;
import com.bea.al.common.views.graph.parts.IGraphElementContributer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.CompoundDirectedGraphLayout;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class GraphLayoutManager extends AbstractLayout
{
    private GraphModelPart _modelPart;

    private IGraphEditor _graphEditor;

    /**
     * Size of the last laid-out graph.
     */
    private Dimension _graphSize = new Dimension();

    /**
     * @param modelPart the top edit part, which supplies the contributer of the layout graph; when
     *            null, the editor's current one is used
     * @param graphEditor the editor that shows the graph
     */
    public GraphLayoutManager( GraphModelPart modelPart, IGraphEditor graphEditor )
    {
        _modelPart = modelPart;
        _graphEditor = graphEditor;
    }

    protected Dimension calculatePreferredSize( IFigure container, int wHint, int hHint )
    {
        return _graphSize.getCopy();
    }

    public void layout( IFigure container )
    {
        GraphModelPart modelPart = _modelPart != null ? _modelPart : _graphEditor.getModelEditPart();
        if( modelPart == null || !modelPart.isModelReady() || modelPart.getChildren().isEmpty() )
        {
            return;
        }
        CompoundDirectedGraph graph = new CompoundDirectedGraph();
        graph.setDirection( PositionConstants.EAST );
        Map<AbstractGraphicalEditPart, Object> partsToObjs = new HashMap<AbstractGraphicalEditPart, Object>();
        IGraphElementContributer contributer = modelPart.getGraphElementContributer();
        contributer.contributeNodesToGraph( graph, partsToObjs );
        contributer.contributeEdgesToGraph( graph, partsToObjs );
        new CompoundDirectedGraphLayout().visit( graph );

        List children = modelPart.getChildren();
        for( Object child : children )
        {
            if( child instanceof IGraphEditPart )
            {
                ( (IGraphEditPart) child ).applyGraphResults( graph, partsToObjs );
            }
        }

        Rectangle extent = new Rectangle();
        for( Object value : partsToObjs.values() )
        {
            if( value instanceof org.eclipse.draw2d.graph.Node )
            {
                org.eclipse.draw2d.graph.Node n = (org.eclipse.draw2d.graph.Node) value;
                extent.union( n.x + n.width, n.y + n.height );
            }
        }
        _graphSize = new Dimension( extent.right() + 10, extent.bottom() + 10 );
        Rectangle bounds = container.getBounds();
        if( !bounds.getSize().equals( _graphSize ) )
        {
            container.setBounds( new Rectangle( bounds.x, bounds.y, _graphSize.width, _graphSize.height ) );
        }
    }
}
