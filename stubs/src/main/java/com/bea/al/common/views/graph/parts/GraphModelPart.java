/* Stand-in for the maker's graph-framework class GraphModelPart (not available): the edit part at
 * the top of a graph editor's contents; its first child's figure is laid out as a graph with the
 * nodes and edges its element contributer gives. */
package com.bea.al.common.views.graph.parts;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class GraphModelPart extends AbstractGraphicalEditPart
{
    /**
     * @param graphEditor the editor that shows the part
     */
    protected GraphModelPart( IGraphEditor graphEditor )
    {
    }

    /**
     * @return the contributer that puts this part's contents into the layout graph
     */
    public abstract IGraphElementContributer getGraphElementContributer();

    /**
     * @return whether the model is ready to be laid out
     */
    public abstract boolean isModelReady();
}
