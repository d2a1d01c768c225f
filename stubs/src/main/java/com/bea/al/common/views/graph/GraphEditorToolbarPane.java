/* Stand-in for the maker's graph-framework class GraphEditorToolbarPane (not available): the
 * toolbar above a graph editor, with buttons for graph tracing, link labels, export to image and
 * printing, and a zoom combo. A subclass creates the canvases and lays the buttons out; this class
 * makes the buttons (icons from this package's icons/ folder) and the zoom combo, runs the graph
 * actions from them, and holds the pieces shared with it. The editor proxy calls update when its
 * settings change. */
package com.bea.al.common.views.graph;

import com.bea.al.common.views.graph.actions.GraphEditorExportToImageAction;
import com.bea.al.common.views.graph.actions.ToggleGraphTracingAction;
import com.bea.al.common.views.graph.actions.ToggleShowLabelAction;
import com.bea.al.common.views.graph.actions.ZoomAction;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
        _zoomCombo.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                ZoomAction.zoom( _graphEditor, _zoomCombo.getText() );
                _graphEditor.forceFocus();
            }
        } );
    }

    /**
     * Shows the graph's settings: the toggles' on images while they are on, and the zoom level
     * (as the combo lists it) when one is given.
     */
    public void update( String zoomLevel )
    {
        _graphTracingBtn.setIcon( _graphEditor.isTracingEnabled() ? _graphTracingOnImage : _graphTracingImage );
        _linkLableBtn.setIcon( _graphEditor.isShowLinkLabelEnabled() ? _linkLabelOnImage : _linkLabelImage );
        if ( zoomLevel != null )
        {
            _zoomCombo.setText( zoomLevel );
        }
    }

    /**
     * Makes the button that switches graph tracing.
     */
    protected Figure createGraphTracingToolItem()
    {
        _graphTracingBtn = createButton( _graphTracingImage, _graphTracingHoverImage, "Graph Tracing",
            new HoverCondition( this )
            {
                public boolean enableHover()
                {
                    return !_graphEditor.isTracingEnabled();
                }
            } );
        _graphTracingBtn.addMouseListener( new ButtonPress()
        {
            IAction action()
            {
                return new ToggleGraphTracingAction( _graphEditor );
            }
        } );
        return _graphTracingBtn;
    }

    /**
     * Makes the button that shows or hides link labels.
     */
    protected Figure createLinkLabelToolItem()
    {
        _linkLableBtn = createButton( _linkLabelImage, _linkLabelHoverImage, "Show Link Labels",
            new HoverCondition( this )
            {
                public boolean enableHover()
                {
                    return !_graphEditor.isShowLinkLabelEnabled();
                }
            } );
        _linkLableBtn.addMouseListener( new ButtonPress()
        {
            IAction action()
            {
                return new ToggleShowLabelAction( _graphEditor );
            }
        } );
        return _linkLableBtn;
    }

    /**
     * Makes the button that saves the graph as an image.
     */
    protected Figure createExportToImageToolItem()
    {
        _exportBtn = createButton( _exportImage, _exportHoverImage, "Export to Image", new HoverCondition( this ) );
        _exportBtn.addMouseListener( new ButtonPress()
        {
            IAction action()
            {
                if ( _graphEditor.getModelEditPart() == null )
                {
                    return null;
                }
                return new GraphEditorExportToImageAction( _graphEditor.getGraphViewer(),
                    _graphEditor.getModelEditPart().getFigure(), _graphEditor.getProject(),
                    _graphEditor.getDefaultImageFileName() );
            }
        } );
        return _exportBtn;
    }

    /**
     * Makes the button that prints the graph.
     */
    protected Figure createPrintGraphToolItem()
    {
        _printBtn = createButton( _printImage, _printHoverImage, "Print", new HoverCondition( this ) );
        _printBtn.addMouseListener( new ButtonPress()
        {
            IAction action()
            {
                return ( (GraphEditorProxy) _graphEditor ).getPrintAction();
            }
        } );
        return _printBtn;
    }

    /**
     * @return a see-through label button with its tool tip, that shows its hover image under the
     *         mouse
     */
    protected Label createButton( Image image, Image hoverImage, String toolTip, HoverCondition hoverCondition )
    {
        Label button = new Label( image );
        button.setToolTip( new Label( toolTip ) );
        button.setOpaque( false );
        button.addMouseMotionListener( new ToolBarMouseMotionListener( this, button, image, hoverImage,
            hoverCondition ) );
        return button;
    }

    /**
     * Runs a button's action, made when the button is pressed, and gives the focus back to the
     * graph.
     */
    private abstract class ButtonPress extends MouseListener.Stub
    {
        /**
         * @return the action to run now, or null for none
         */
        abstract IAction action();

        public void mousePressed( MouseEvent me )
        {
            IAction action = action();
            if ( action != null && action.isEnabled() )
            {
                action.run();
            }
            _graphEditor.forceFocus();
        }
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
        public HoverCondition( GraphEditorToolbarPane toolbarPane )
        {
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
        private final Label _button;
        private final Image _image;
        private final Image _hoverImage;
        private final HoverCondition _hoverCondition;

        public ToolBarMouseMotionListener( GraphEditorToolbarPane toolbarPane, Label button, Image image,
            Image hoverImage, HoverCondition hoverCondition )
        {
            _button = button;
            _image = image;
            _hoverImage = hoverImage;
            _hoverCondition = hoverCondition;
        }

        public void mouseEntered( MouseEvent me )
        {
            if( _hoverCondition.enableHover() )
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
