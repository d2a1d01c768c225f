/* Stand-in for the maker's graph-framework interface IGraphEditor (not available): what the parts,
 * figures and actions of a graph editor need from the editor that shows them. */
package com.bea.al.common.views.graph;

import com.bea.al.common.views.graph.layout.LinkLabelLayoutManager;
import com.bea.al.common.views.graph.parts.GraphModelPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.Layer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public interface IGraphEditor
{
    /**
     * @return the layer that holds the link labels
     */
    Layer getLinkLabelLayer();

    /**
     * @return the helper that places link labels
     */
    LinkLabelLayoutManager getLabelLayoutManager();

    /**
     * @return the top edit part of the graph, or null while there are no contents
     */
    GraphModelPart getModelEditPart();

    /**
     * @return whether the part is a neighbour of the selected part
     */
    boolean isNeighborOfSelectedPart( IGraphEditPart selectedPart, IGraphEditPart part );

    /**
     * Gives the keyboard focus to the graph.
     */
    void forceFocus();

    /**
     * Called when a part is no longer selected.
     */
    void deselectionOccurred( IGraphEditPart part );

    /**
     * @return the file name, without extension, offered when the graph is saved as an image
     */
    String getDefaultImageFileName();

    /**
     * @return the project the graph belongs to, or null
     */
    IProject getProject();

    /**
     * @return the viewer that shows the graph
     */
    ScrollingGraphicalViewer getGraphViewer();

    /**
     * @return whether graph tracing is on
     */
    boolean isTracingEnabled();

    /**
     * Switches graph tracing.
     */
    void setTracingEnabled( boolean tracingEnabled );

    /**
     * @return whether link labels are shown
     */
    boolean isShowLinkLabelEnabled();

    /**
     * Shows or hides the link labels.
     */
    void setLabelDisplayed( boolean showLabel );
}
