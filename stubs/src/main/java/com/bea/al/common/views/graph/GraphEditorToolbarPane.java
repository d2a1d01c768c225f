/* Stand-in for the maker's graph-framework class GraphEditorToolbarPane (not available): the
 * toolbar above a graph editor, with buttons for graph tracing, link labels, export to image and
 * printing, and a zoom combo. A subclass creates the canvases and lays the buttons out; this class
 * makes the buttons and holds the pieces shared with it. Compile-only for now. */
package com.bea.al.common.views.graph;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class GraphEditorToolbarPane
{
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
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Makes the button that switches graph tracing.
     */
    protected Figure createGraphTracingToolItem()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Makes the button that shows or hides link labels.
     */
    protected Figure createLinkLabelToolItem()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Makes the button that saves the graph as an image.
     */
    protected Figure createExportToImageToolItem()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Makes the button that prints the graph.
     */
    protected Figure createPrintGraphToolItem()
    {
        throw new UnsupportedOperationException( "not yet" );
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
            throw new UnsupportedOperationException( "not yet" );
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
            throw new UnsupportedOperationException( "not yet" );
        }

        public void mouseExited( MouseEvent me )
        {
            throw new UnsupportedOperationException( "not yet" );
        }
    }
}
