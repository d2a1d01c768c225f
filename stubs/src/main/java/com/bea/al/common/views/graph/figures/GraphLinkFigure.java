/* Stand-in for the maker's graph-framework class GraphLinkFigure (not available): the line drawn
 * for a graph link, routed through the bendpoints the layout gives it, with an optional name label
 * kept on the editor's link-label layer. */
package com.bea.al.common.views.graph.figures;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphLinkEditPart;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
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

    /**
     * Whether graph tracing is on.
     */
    protected boolean _tracingEnabled;

    /**
     * Whether the link is selected, has the focus, or touches the selection.
     */
    protected boolean _isSelected;
    protected boolean _hasFocus;
    protected boolean _isNeighborSelected;

    private IGraphEditor _graphEditor;

    private Label _linkLabel;

    private Color _color;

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
        _graphEditor = graphEditor;
        _tracingEnabled = tracing;
        _showLabel = showLabel;
        _color = color;
        _linkLabel = new Label( labelText );
        _linkLabel.setOpaque( true );
        _linkLabel.setBackgroundColor( ColorConstants.white );
        setConnectionRouter( new BendpointConnectionRouter() );
        updateLook();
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
        _showLabel = showLabel;
        Layer layer = _graphEditor.getLinkLabelLayer();
        if( !showLabel || getParent() == null )
        {
            removeLabel();
            return;
        }
        PointList points = getPoints();
        Point start = points.size() > 0 ? points.getFirstPoint() : null;
        if( layer != null && start != null && start.x != 0 && start.y != 0 )
        {
            layer.add( _linkLabel );
            _labelBounds = _graphEditor.getLabelLayoutManager().layoutLinkLabel( this, _linkLabel );
        }
    }

    /**
     * Takes the label off the label layer with the link.
     */
    public void removeNotify()
    {
        removeLabel();
        super.removeNotify();
    }

    private void removeLabel()
    {
        if( _linkLabel.getParent() != null )
        {
            _linkLabel.getParent().remove( _linkLabel );
        }
        _labelBounds = null;
    }

    public void setFocus( boolean focus )
    {
        setSelectedAndFocusState( _isSelected, focus );
    }

    public void setSelectedAndFocusState( boolean selected, boolean focus )
    {
        _isSelected = selected;
        _hasFocus = focus;
        updateLook();
    }

    public void setIsWithinSelectedNeighborhood( boolean isNeighbor )
    {
        _isNeighborSelected = isNeighbor;
        updateLook();
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        _tracingEnabled = tracingEnabled;
        updateLook();
    }

    /**
     * Selected links are drawn thick in the selection colour, links touching the selection thick in
     * their own colour, and with tracing on every other link is drawn faint.
     */
    private void updateLook()
    {
        if( _isSelected )
        {
            setForegroundColor( ColorConstants.menuBackgroundSelected );
            setLineWidth( 2 );
        }
        else if( _isNeighborSelected )
        {
            setForegroundColor( _color );
            setLineWidth( 2 );
        }
        else
        {
            setForegroundColor( _tracingEnabled ? ColorConstants.lightGray : _color );
            setLineWidth( 1 );
        }
        setLineStyle( _hasFocus ? org.eclipse.draw2d.Graphics.LINE_DASH : org.eclipse.draw2d.Graphics.LINE_SOLID );
        _linkLabel.setForegroundColor( _tracingEnabled && !_isSelected && !_isNeighborSelected
            ? ColorConstants.lightGray : ColorConstants.black );
    }
}
