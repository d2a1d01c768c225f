/* Stand-in for the maker's graph-framework class GraphNodeFigure (not available): the figure of a
 * graph node, an icon with a name label, that dims when graph tracing is on and it is outside the
 * selection. Compile-only for now. */
package com.bea.al.common.views.graph.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class GraphNodeFigure extends Figure implements IGraphFigure
{
    /**
     * The normal (not dimmed) icon image.
     */
    protected Image _image;

    /**
     * Whether graph tracing is on.
     */
    protected boolean _tracingEnabled;

    /**
     * Whether this figure is selected.
     */
    protected boolean _isSelected;

    /**
     * Whether this figure is a neighbour of the selection.
     */
    protected boolean _isNeighborSelected;

    /**
     * @param image the icon image
     * @param name the text of the name label
     * @param tracing whether graph tracing is on at creation
     */
    public GraphNodeFigure( Image image, String name, boolean tracing )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Replaces the icon image.
     */
    protected void changeImageIcon( Image image )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return the bounds of the icon, in this figure's coordinates
     */
    public Rectangle getIconBounds()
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
