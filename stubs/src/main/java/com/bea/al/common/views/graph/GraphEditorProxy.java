/* Stand-in for the maker's graph-framework class GraphEditorProxy (not available): builds the
 * graph viewer inside a parent control and keeps the graph-wide settings (graph tracing, link
 * labels) together with the link-label layer. An editor subclasses it to plug in its own model.
 * Compile-only for now. */
package com.bea.al.common.views.graph;

import com.bea.al.common.views.graph.layout.LinkLabelLayoutManager;
import com.bea.al.common.views.graph.parts.IGraphEditPart;

import org.eclipse.draw2d.Layer;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;

public abstract class GraphEditorProxy implements IGraphEditor
{
    private ScrollingGraphicalViewer _graphViewer;

    private GraphEditorToolbarPane _toolbarPane;

    private Layer _linkLabelLayer;

    private LinkLabelLayoutManager _labelLayoutManager;

    private boolean _tracingEnabled;

    private boolean _showLinkLabel;

    /**
     * Creates the graph viewer in the parent.
     */
    protected GraphEditorProxy( Composite parent )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return the graph viewer made by the constructor
     */
    public ScrollingGraphicalViewer getGraphViewer()
    {
        return _graphViewer;
    }

    /**
     * Sets the toolbar that shows this graph's settings.
     */
    public void setToolbarPane( GraphEditorToolbarPane toolbarPane )
    {
        _toolbarPane = toolbarPane;
    }

    /**
     * Adds the link-label layer to the viewer's layers.
     */
    public void addLinkLabelLayer()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return the link-label layer, or null before addLinkLabelLayer
     */
    public Layer getLinkLabelLayer()
    {
        return _linkLabelLayer;
    }

    public LinkLabelLayoutManager getLabelLayoutManager()
    {
        return _labelLayoutManager;
    }

    public boolean isNeighborOfSelectedPart( IGraphEditPart selectedPart, IGraphEditPart part )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return whether graph tracing is on
     */
    public boolean isTracingEnabled()
    {
        return _tracingEnabled;
    }

    /**
     * Switches graph tracing and tells the parts.
     */
    public void setTracingEnabled( boolean tracingEnabled )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return whether link labels are shown
     */
    public boolean isShowLinkLabelEnabled()
    {
        return _showLinkLabel;
    }

    /**
     * Shows or hides the link labels and tells the parts.
     */
    public void setLabelDisplayed( boolean showLabel )
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * @return the action that prints the graph
     */
    public abstract Action getPrintAction();

    /**
     * @return the editor this proxy works for
     */
    public abstract GraphicalEditor getGraphEditorImplementation();
}
