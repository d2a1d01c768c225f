/* Stand-in for the maker's graph-framework class GraphEditorToolbarPane (not available): the
 * toolbar above a graph editor, with buttons for graph tracing, link labels, export to image and
 * printing, and a zoom combo. A subclass creates the canvases and lays the buttons out; this class
 * makes the buttons (icons from this package's icons/ folder) and the zoom combo, and holds the
 * pieces shared with it. What the buttons and the combo do is not set here. */
package com.bea.al.common.views.graph;

import com.bea.al.common.views.graph.actions.ZoomAction;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class GraphEditorToolbarPane
{
    /**
     * Button images: normal, switched on (for the two toggles) and under the mouse.
     */
    protected static final Image _graphTracingImage = loadImage( "node-selection-16.png" );
    protected static final Image _graphTracingOnImage = loadImage( "node-selection-on-16.png" );
    protected static final Image _graphTracingHoverImage = loadImage( "node-selection-hover-16.png" );
    protected static final Image _linkLabelImage = loadImage( "edge-name-16.png" );
    protected static final Image _linkLabelOnImage = loadImage( "edge-name-on-16.png" );
    protected static final Image _linkLabelHoverImage = loadImage( "edge-name-hover-16.png" );
    protected static final Image _exportImage = loadImage( "save-image-16.png" );
    protected static final Image _exportHoverImage = loadImage( "save-image-hover-16.png" );
    protected static final Image _printImage = loadImage( "print.gif" );
    protected static final Image _printHoverImage = loadImage( "print-hover-16.png" );

    /**
     * Entries of the zoom combo, the one shown at the start first.
     */
    protected static final String[] ZOOM_ENTRIES = { "200%", "150%", "100%", "75%", "50%", ZoomAction.FIT_TO_WINDOW };

    /**
     * The editor the toolbar acts on.
     */
    protected IGraphEditor _graphEditor;

    /**
     * Heights of the three bands of the toolbar background, top first; set by the subclass.
     */
    protected int _topPaneRectHeight1;
    protected int _topPaneRectHeight2;
    protected int _topPaneRectHeight3;

    /**
     * The control that holds the zoom combo; made by createZoomCombo.
     */
    protected Composite _comboParent;

    /**
     * The zoom combo; made by createZoomCombo.
     */
    protected CCombo _zoomCombo;

    /**
     * The buttons, each made by its create method.
     */
    protected Label _graphTracingBtn;
    protected Label _linkLableBtn;
    protected Label _exportBtn;
    protected Label _printBtn;

    /**
     * Sets the editor the toolbar acts on.
     */
    public void setGraphEditor( IGraphEditor graphEditor )
    {
        _graphEditor = graphEditor;
    }

    /**
     * Makes the zoom combo, inside a new control in the parent.
     */
    protected void createZoomCombo( Composite parent )
    {
        _comboParent = new Composite( parent, SWT.NONE );
        _zoomCombo = new CCombo( _comboParent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY );
        // The subclass may give the parent less height than the combo needs: the combo keeps its
        // own height, centred, so that its text shows.
        _comboParent.addListener( SWT.Resize, new Listener()
        {
            public void handleEvent( Event event )
            {
                Rectangle area = new Rectangle( 0, 0, _comboParent.getSize().x, _comboParent.getSize().y );
                int height = Math.max( area.height, _zoomCombo.computeSize( area.width, SWT.DEFAULT ).y );
                _zoomCombo.setBounds( 0, ( area.height - height ) / 2, area.width, height );
            }
        } );
        _zoomCombo.setItems( ZOOM_ENTRIES );
        _zoomCombo.setText( "100%" );
        _zoomCombo.setVisibleItemCount( ZOOM_ENTRIES.length );
    }

    /**
     * Makes the button that switches graph tracing.
     */
    protected Figure createGraphTracingToolItem()
    {
        _graphTracingBtn = createButton( _graphTracingImage, _graphTracingHoverImage, "Graph Tracing" );
        return _graphTracingBtn;
    }

    /**
     * Makes the button that shows or hides link labels.
     */
    protected Figure createLinkLabelToolItem()
    {
        _linkLableBtn = createButton( _linkLabelImage, _linkLabelHoverImage, "Show Link Labels" );
        return _linkLableBtn;
    }

    /**
     * Makes the button that saves the graph as an image.
     */
    protected Figure createExportToImageToolItem()
    {
        _exportBtn = createButton( _exportImage, _exportHoverImage, "Export to Image" );
        return _exportBtn;
    }

    /**
     * Makes the button that prints the graph.
     */
    protected Figure createPrintGraphToolItem()
    {
        _printBtn = createButton( _printImage, _printHoverImage, "Print" );
        return _printBtn;
    }

    /**
     * @return a see-through label button with its tool tip, that shows its hover image under the
     *         mouse
     */
    protected Label createButton( Image image, Image hoverImage, String toolTip )
    {
        Label button = new Label( image );
        button.setToolTip( new Label( toolTip ) );
        button.setOpaque( false );
        button.addMouseMotionListener( new ToolBarMouseMotionListener( this, button, image, hoverImage,
            new HoverCondition( this ) ) );
        return button;
    }

    private static Image loadImage( String name )
    {
        return ImageDescriptor.createFromFile( GraphEditorToolbarPane.class, "icons/" + name ).createImage();
    }

    /**
     * Background figure of a toolbar part, painted in the bands of the toolbar.
     */
    public static class ToolBarFigure extends Figure
    {
        /**
         * The toolbar this figure belongs to.
         */
        protected final GraphEditorToolbarPane _toolbarPane;

        public ToolBarFigure( GraphEditorToolbarPane toolbarPane )
        {
            _toolbarPane = toolbarPane;
        }

        /**
         * Paints the three bands: a fade from the background to the foreground colour, the
         * foreground colour, and a fade back to the background colour.
         */
        protected void paintFigure( Graphics graphics )
        {
            Rectangle r = getBounds();
            int h1 = _toolbarPane._topPaneRectHeight1;
            int h2 = _toolbarPane._topPaneRectHeight2;
            int h3 = r.height - h1 - h2;
            graphics.setForegroundColor( getBackgroundColor() );
            graphics.setBackgroundColor( getForegroundColor() );
            graphics.fillGradient( new Rectangle( r.x, r.y, r.width, h1 ), true );
            graphics.fillRectangle( new Rectangle( r.x, r.y + h1, r.width, h2 ) );
            graphics.setForegroundColor( getForegroundColor() );
            graphics.setBackgroundColor( getBackgroundColor() );
            graphics.fillGradient( new Rectangle( r.x, r.y + h1 + h2, r.width, h3 ), true );
        }
    }

    /**
     * Background figure of a toolbar part that also draws a separator on its left.
     */
    public static class ToolBarFigureWithSeparator extends ToolBarFigure
    {
        public ToolBarFigureWithSeparator( GraphEditorToolbarPane toolbarPane )
        {
            super( toolbarPane );
        }

        protected void paintFigure( Graphics graphics )
        {
            super.paintFigure( graphics );
            Rectangle r = getBounds();
            graphics.setForegroundColor( org.eclipse.draw2d.ColorConstants.gray );
            graphics.drawLine( r.x + 2, r.y + 3, r.x + 2, r.bottom() - 4 );
        }
    }

    /**
     * Decides whether a toolbar button shows its hover image.
     */
    public static class HoverCondition
    {
        /**
         * The toolbar the button belongs to.
         */
        protected final GraphEditorToolbarPane _toolbarPane;

        public HoverCondition( GraphEditorToolbarPane toolbarPane )
        {
            _toolbarPane = toolbarPane;
        }

        /**
         * @return whether the button may show its hover image now
         */
        public boolean enableHover()
        {
            return true;
        }
    }

    /**
     * Swaps a toolbar button between its normal and hover images as the mouse enters and leaves it.
     */
    public static class ToolBarMouseMotionListener extends MouseMotionListener.Stub
    {
        private final GraphEditorToolbarPane _toolbarPane;
        private final Label _button;
        private final Image _image;
        private final Image _hoverImage;
        private final HoverCondition _hoverCondition;

        public ToolBarMouseMotionListener( GraphEditorToolbarPane toolbarPane, Label button, Image image,
            Image hoverImage, HoverCondition hoverCondition )
        {
            _toolbarPane = toolbarPane;
            _button = button;
            _image = image;
            _hoverImage = hoverImage;
            _hoverCondition = hoverCondition;
        }

        public void mouseEntered( MouseEvent me )
        {
            if( _hoverCondition == null || _hoverCondition.enableHover() )
            {
                _button.setIcon( _hoverImage );
            }
        }

        /**
         * Puts the normal image back, unless the button was given another image meanwhile.
         */
        public void mouseExited( MouseEvent me )
        {
            if( _button.getIcon() == _hoverImage )
            {
                _button.setIcon( _image );
            }
        }
    }
}
