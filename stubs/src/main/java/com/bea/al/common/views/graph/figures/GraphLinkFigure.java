/* Stand-in for the maker's graph-framework class GraphLinkFigure (not available): the line drawn
 * for a graph link, with an optional name label kept on the editor's link-label layer.
 * Compile-only for now. */
package com.bea.al.common.views.graph.figures;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphLinkEditPart;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class GraphLinkFigure extends PolylineConnection implements IGraphFigure
{
    /**
     * Whether the link label is shown.
     */
    protected boolean _showLabel;

    /**
     * Where the link label was last placed, or null.
     */
    protected Rectangle _labelBounds;

    private IGraphEditor _graphEditor;

    private Label _linkLabel;

    /**
     * @param graphEditor the editor that shows the link
     * @param linkPart the edit part of the link
     * @param tracing whether graph tracing is on at creation
     * @param showLabel whether the link label is shown at creation
     * @param color the line colour
     * @param labelText the text of the link label
     */
    public GraphLinkFigure( IGraphEditor graphEditor, GraphLinkEditPart linkPart, boolean tracing,
        boolean showLabel, Color color, String labelText )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return the editor that shows the link
     */
    public IGraphEditor getGraphEditor()
    {
        return _graphEditor;
    }

    /**
     * @return the label that shows the link's name
     */
    public Label getLinkLabel()
    {
        return _linkLabel;
    }

    /**
     * Called when showing of link labels is switched.
     */
    public void labelPropertyUpdated( boolean showLabel )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void setFocus( boolean focus )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void setSelectedAndFocusState( boolean selected, boolean focus )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void setIsWithinSelectedNeighborhood( boolean isNeighbor )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public boolean isEnabledAsANeighbor()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
