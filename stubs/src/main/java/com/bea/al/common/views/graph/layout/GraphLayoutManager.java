/* Stand-in for the maker's graph-framework class GraphLayoutManager (not available): lays out the
 * figure of a graph editor's contents by building a directed graph from the edit parts and placing
 * the figures where the graph layout puts them. Compile-only for now. */
package com.bea.al.common.views.graph.layout;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphModelPart;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

public class GraphLayoutManager extends AbstractLayout
{
    private GraphModelPart _modelPart;

    private IGraphEditor _graphEditor;

    /**
     * @param modelPart the top edit part, which supplies the contributer of the layout graph
     * @param graphEditor the editor that shows the graph
     */
    public GraphLayoutManager( GraphModelPart modelPart, IGraphEditor graphEditor )
    {
        _modelPart = modelPart;
        _graphEditor = graphEditor;
    }

    protected Dimension calculatePreferredSize( IFigure container, int wHint, int hHint )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void layout( IFigure container )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
