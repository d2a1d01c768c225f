/* Stand-in for the maker's graph-framework class GraphNodeFigure (not available): the figure of a
 * graph node, an icon with a name label, that dims when graph tracing is on and it is outside the
 * selection. The icon and the label are placed by this figure itself (after any layout manager a
 * subclass sets for its own sub-figures): the icon centred near the top, the name below it. */
package com.bea.al.common.views.graph.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public class GraphNodeFigure extends Figure implements IGraphFigure
{
    /**
     * Offset of the icon's top from the figure's top (property badges sit on it, at y=10).
     */
    private static final int ICON_TOP = 18;

    /**
     * Gap between the icon and the name label.
     */
    private static final int LABEL_GAP = 2;

    /**
     * Dimmed copies of icon images, made once per image.
     */
    private static final Map<Image, Image> DIMMED_IMAGES = new HashMap<Image, Image>();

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
     * Whether this figure has the keyboard focus.
     */
    protected boolean _hasFocus;

    private final ImageFigure _icon;

    private final Label _nameLabel;

    /**
     * @param image the icon image
     * @param name the text of the name label
     * @param tracing whether graph tracing is on at creation
     */
    public GraphNodeFigure( Image image, String name, boolean tracing )
    {
        _image = image;
        _tracingEnabled = tracing;
        _icon = new ImageFigure();
        _nameLabel = new Label( name );
        _nameLabel.setForegroundColor( ColorConstants.black );
        add( _icon );
        add( _nameLabel );
        updateImage();
    }

    /**
     * Replaces the icon image.
     */
    protected void changeImageIcon( Image image )
    {
        _image = image;
        updateImage();
        revalidate();
    }

    /**
     * @return the bounds of the icon, in this figure's coordinates
     */
    public Rectangle getIconBounds()
    {
        validate();
        return _icon.getBounds();
    }

    public Dimension getPreferredSize( int wHint, int hHint )
    {
        Dimension icon = _icon.getPreferredSize();
        Dimension label = _nameLabel.getPreferredSize();
        return new Dimension( Math.max( icon.width, label.width ), ICON_TOP + icon.height + LABEL_GAP + label.height );
    }

    /**
     * Lets the layout manager place its sub-figures, then places the icon and the name.
     */
    protected void layout()
    {
        super.layout();
        Rectangle area = getClientArea();
        Dimension icon = _icon.getPreferredSize();
        int iconX = area.x + ( area.width - icon.width ) / 2;
        _icon.setBounds( new Rectangle( iconX, area.y + ICON_TOP, icon.width, icon.height ) );
        Dimension label = _nameLabel.getPreferredSize();
        int labelWidth = Math.min( label.width, area.width );
        _nameLabel.setBounds( new Rectangle( area.x + ( area.width - labelWidth ) / 2,
            area.y + ICON_TOP + icon.height + LABEL_GAP, labelWidth, label.height ) );
    }

    /**
     * Draws the selection behind the name and the focus around it.
     */
    protected void paintFigure( Graphics graphics )
    {
        super.paintFigure( graphics );
        Rectangle r = _nameLabel.getBounds().getExpanded( 2, 1 );
        if( _isSelected )
        {
            graphics.setBackgroundColor( ColorConstants.menuBackgroundSelected );
            graphics.fillRectangle( r );
            graphics.setForegroundColor( ColorConstants.menuBackgroundSelected );
            graphics.drawRectangle( _icon.getBounds().getExpanded( 1, 1 ).resize( -1, -1 ) );
        }
        if( _hasFocus )
        {
            graphics.setForegroundColor( ColorConstants.black );
            graphics.setLineStyle( Graphics.LINE_DOT );
            graphics.drawRectangle( r.resize( -1, -1 ) );
            graphics.setLineStyle( Graphics.LINE_SOLID );
        }
    }

    public void setFocus( boolean focus )
    {
        setSelectedAndFocusState( _isSelected, focus );
    }

    public void setSelectedAndFocusState( boolean selected, boolean focus )
    {
        _isSelected = selected;
        _hasFocus = focus;
        updateImage();
    }

    public void setIsWithinSelectedNeighborhood( boolean isNeighbor )
    {
        _isNeighborSelected = isNeighbor;
        updateImage();
    }

    public void graphTracingPropertyUpdated( boolean tracingEnabled )
    {
        _tracingEnabled = tracingEnabled;
        updateImage();
    }

    /**
     * @return whether the figure is drawn dimmed: tracing is on and it is outside the selection
     */
    protected boolean isDimmed()
    {
        return _tracingEnabled && !_isSelected && !_isNeighborSelected;
    }

    private void updateImage()
    {
        _icon.setImage( isDimmed() ? dimmed( _image ) : _image );
        _nameLabel.setForegroundColor( isDimmed() ? ColorConstants.lightGray
            : _isSelected ? ColorConstants.menuForegroundSelected : ColorConstants.black );
        repaint();
    }

    /**
     * @return a grey, mostly transparent copy of the image, made once per image
     */
    static Image dimmed( Image image )
    {
        if( image == null )
        {
            return null;
        }
        Image dimmed = DIMMED_IMAGES.get( image );
        if( dimmed == null )
        {
            Image grey = new Image( Display.getDefault(), image, SWT.IMAGE_GRAY );
            ImageData data = grey.getImageData();
            grey.dispose();
            data.alpha = 64;
            dimmed = new Image( Display.getDefault(), data );
            DIMMED_IMAGES.put( image, dimmed );
        }
        return dimmed;
    }
}
