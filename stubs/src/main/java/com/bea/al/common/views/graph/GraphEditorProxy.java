/* Stand-in for the maker's graph-framework class GraphEditorProxy (not available): builds the
 * graph viewer (a ScrollingGraphicalViewer with a ScalableFreeformRootEditPart) inside a parent
 * control and keeps the graph-wide settings (graph tracing, link labels) together with the
 * link-label layer, which lies over the connections and zooms with them. An editor subclasses it
 * to plug in its own model. */
package com.bea.al.common.views.graph;

import com.bea.al.common.views.graph.layout.LinkLabelLayoutManager;
import com.bea.al.common.views.graph.parts.GraphModelPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;

public abstract class GraphEditorProxy implements IGraphEditor
{
    /**
     * Key of the link-label layer among the viewer's printable layers.
     */
    public static final String LINK_LABEL_LAYER = "Link Label Layer";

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
        _graphViewer = new ScrollingGraphicalViewer();
        _graphViewer.createControl( parent );
        _graphViewer.setRootEditPart( new ScalableFreeformRootEditPart() );
        _labelLayoutManager = new LinkLabelLayoutManager();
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
     * @return the toolbar that shows this graph's settings, or null
     */
    public GraphEditorToolbarPane getToolbarPane()
    {
        return _toolbarPane;
    }

    /**
     * Adds the link-label layer to the viewer's printable layers, on top, so that the labels are
     * also printed, exported and shown in the overview.
     */
    public void addLinkLabelLayer()
    {
        ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart) _graphViewer.getRootEditPart();
        LayeredPane layers = (LayeredPane) root.getLayer( LayerConstants.PRINTABLE_LAYERS );
        // The labels only show: clicks go through them to what lies below.
        _linkLabelLayer = new FreeformLayer()
        {
            public boolean containsPoint( int x, int y )
            {
                return false;
            }
        };
        layers.add( _linkLabelLayer, LINK_LABEL_LAYER );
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

    /**
     * @return whether the part is, apart from selectedPart, selected itself or linked to a selected
     *         part (a part counts together with the parts inside it)
     */
    public boolean isNeighborOfSelectedPart( IGraphEditPart selectedPart, IGraphEditPart part )
    {
        for( Object selected : _graphViewer.getSelectedEditParts() )
        {
            if( selected == selectedPart || !( selected instanceof GraphicalEditPart ) )
            {
                continue;
            }
            if( selected == part || areLinked( (GraphicalEditPart) selected, (EditPart) part ) )
            {
                return true;
            }
        }
        return false;
    }

    private static boolean areLinked( GraphicalEditPart a, EditPart b )
    {
        List<EditPart> bParts = withChildren( b );
        if( a instanceof ConnectionEditPart )
        {
            ConnectionEditPart link = (ConnectionEditPart) a;
            return bParts.contains( link.getSource() ) || bParts.contains( link.getTarget() );
        }
        for( EditPart p : withChildren( a ) )
        {
            if( p instanceof GraphicalEditPart )
            {
                for( Object o : ( (GraphicalEditPart) p ).getSourceConnections() )
                {
                    if( bParts.contains( ( (ConnectionEditPart) o ).getTarget() ) )
                    {
                        return true;
                    }
                }
                for( Object o : ( (GraphicalEditPart) p ).getTargetConnections() )
                {
                    if( bParts.contains( ( (ConnectionEditPart) o ).getSource() ) )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static List<EditPart> withChildren( EditPart part )
    {
        List<EditPart> parts = new ArrayList<EditPart>();
        parts.add( part );
        for( Object child : part.getChildren() )
        {
            parts.add( (EditPart) child );
        }
        return parts;
    }

    /**
     * @return whether graph tracing is on
     */
    public boolean isTracingEnabled()
    {
        return _tracingEnabled;
    }

    /**
     * Switches graph tracing and tells the parts and the toolbar.
     */
    public void setTracingEnabled( boolean tracingEnabled )
    {
        _tracingEnabled = tracingEnabled;
        for( IGraphEditPart part : getTopParts() )
        {
            part.graphTracingPropertyUpdated( tracingEnabled );
        }
        if( _toolbarPane != null )
        {
            _toolbarPane.update( null );
        }
    }

    /**
     * @return whether link labels are shown
     */
    public boolean isShowLinkLabelEnabled()
    {
        return _showLinkLabel;
    }

    /**
     * Shows or hides the link labels and tells the parts and the toolbar.
     */
    public void setLabelDisplayed( boolean showLabel )
    {
        _showLinkLabel = showLabel;
        _labelLayoutManager.reset();
        for( IGraphEditPart part : getTopParts() )
        {
            part.labelPropertyUpdated( showLabel );
        }
        if( _toolbarPane != null )
        {
            _toolbarPane.update( null );
        }
    }

    /**
     * @return the graph parts right under the model part
     */
    private List<IGraphEditPart> getTopParts()
    {
        List<IGraphEditPart> parts = new ArrayList<IGraphEditPart>();
        GraphModelPart modelPart = getModelEditPart();
        if( modelPart != null )
        {
            for( Object child : modelPart.getChildren() )
            {
                if( child instanceof IGraphEditPart )
                {
                    parts.add( (IGraphEditPart) child );
                }
            }
        }
        return parts;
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
