/*
 * Edit part for a SAM box whose children are its service and reference parts. The box has no
 * connections of its own; it gathers its children's connections to highlight neighbors, forward
 * tracing and label changes, and apply layout results. newNodeForEditPart sizes the layout node
 * from the larger of the service and reference counts. applyGraphResults copies the resulting node
 * bounds to the figure and then routes the reference links. The part also supplies the box's XML
 * as pretty-printed text.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphLinkEditPart;
import com.bea.al.common.views.graph.parts.GraphNodeEditPart;
import com.bea.al.sam.figures.SamBoxFigure;
import com.bea.al.sam.model.SamBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

public class SamBoxPart extends SamNodePart implements XmlProvider
{
    public SamBoxPart(SamBox samElement, IGraphEditor samEditor)
    {
        super(samElement, samEditor);
    }

    public SamBox getSamBox()
    {
        // The constructor only accepts a SamBox, so this cast holds for the model it was given.
        return (SamBox) getModel();
    }

    protected IFigure createFigure()
    {
        return new SamBoxFigure(this, (SamBox) getModel(), false);
    }

    // TODO deal with selection
    public void buildContextMenu(IMenuManager menuMgr)
    {

    }

    protected List getModelChildren()
    {
        // Services come before references in the child order.
        List<Object> result = new ArrayList<Object>();
        result.addAll(getSamBox().getServices());
        result.addAll(getSamBox().getReferences());
        return result;
    }

    public List getModelSourceConnections()
    {
        // The box itself has no connections; they are reached through its children.
        return new ArrayList();
    }

    public List getModelTargetConnections()
    {
        return new ArrayList();
    }

    public Node newNodeForEditPart(Subgraph parent)
    {
        Node node = super.newNodeForEditPart(parent);
        // Sizing uses the larger of the two child counts.
        int maxCount = Math.max(getSamBox().getReferences().size(), getSamBox().getServices().size());
        if (maxCount == 0)
        {
            node.setRowConstraint(100);// 100 is high, so his separated from composite contents
        }
        else
        {
            // Boxes with at least one service or reference share row 2.
            node.setRowConstraint(2);
        }

        if (maxCount > 4)
        {
            // Each child beyond four adds 9 to the height: with 3 services and 7 references,
            // maxCount is 7 and the node grows by 27.
            node.height = node.height + ((maxCount - 4) * 9);
        }

        return node;
    }

    public String getXmlText()
    {
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        options.setSavePrettyPrintIndent(4);
        // Uses the same four-space pretty printing as the service XML, applied to the box's XML
        // object.
        return getSamBox().getXmlObject().xmlText(options);
    }

    /**
     * Refresh the figure, called after edits to the model
     */
    public void refresh()
    {
        // The figure's constraints are updated after the superclass refresh, so they see the
        // refreshed children.
        super.refresh();
        ((SamBoxFigure) getFigure()).updateConstraints();
    }

    public List getChildrenSourceConnections()
    {
        // Collects source connections from reference children only; other children add nothing.
        List list = new ArrayList();

        List children = getChildren();
        for (Object child : children)
        {
            if (child instanceof SamReferencePart)
            {
                List srcConnections = ((SamReferencePart) child).getSourceConnections();
                list.addAll(srcConnections);
            }

        }

        return list;
    }

    public List getChildrenTargetConnections()
    {
        // Collects target connections from service children only.
        List list = new ArrayList();

        List children = getChildren();
        for (Object child : children)
        {
            if (child instanceof SamServicePart)
            {
                List targetConnections = ((SamServicePart) child).getTargetConnections();
                list.addAll(targetConnections);
            }

        }

        return list;
    }

    public void highlightNeighborhood(boolean highlight)
    {
        // import for SAM - interested in all connections to our internal services.
        // again, we need to find all connections from internal services because we have already set relatives by this time.

        List srcConnections = getChildrenSourceConnections();
        for (Object linkPart : srcConnections)
        {

            assert linkPart instanceof GraphLinkEditPart;
            GraphLinkEditPart slp = (GraphLinkEditPart) linkPart;
            // Each link leaving a reference child is told that its source selection changed. Its
            // target node is marked as within the neighborhood unless the editor already counts it
            // as a neighbor of the selected part.
            slp.sourceSelectionHasChanged(highlight);

            EditPart target = slp.getTarget();
            assert target instanceof GraphNodeEditPart;
            GraphNodeEditPart snp = (GraphNodeEditPart) target;

            if (!_graphEditor.isNeighborOfSelectedPart(this, snp))
            {
                snp.setFigureIsWithinSelectedNeighborhood(highlight);
            }
        }

        List targetConnections = getChildrenTargetConnections();
        for (Object linkPart : targetConnections)
        {

            assert linkPart instanceof GraphLinkEditPart;
            GraphLinkEditPart scp = (GraphLinkEditPart) linkPart;

            // Links entering service children are handled the same way from the target side,
            // marking their source nodes.
            scp.targetSelectionHasChanged(highlight);

            EditPart source = scp.getSource();
            assert source instanceof GraphNodeEditPart;
            GraphNodeEditPart snp = (GraphNodeEditPart) source;
            if (!_graphEditor.isNeighborOfSelectedPart(this, snp))
            {
                snp.setFigureIsWithinSelectedNeighborhood(highlight);
            }
        }
    }

    // TODO Modify for Composite, not Service

    public void graphTracingPropertyUpdated(boolean tracingEnabled)
    {
        // own figure
        this.getGraphFigure().graphTracingPropertyUpdated(tracingEnabled);

        // to children's connections
        List srcConnections = getChildrenSourceConnections();
        // Only links leaving reference children receive the tracing change; links entering
        // services are not updated here.
        for (Object linkPart : srcConnections)
        {
            assert linkPart instanceof GraphLinkEditPart;
            GraphLinkEditPart scp = (GraphLinkEditPart) linkPart;

            scp.getGraphFigure().graphTracingPropertyUpdated(tracingEnabled);
        }

    }

    public void labelPropertyUpdated(boolean showLabel)
    {
        // children's connections
        List srcConnections = getChildrenSourceConnections();
        // Labels are updated only on links leaving reference children; this box's own figure is
        // not updated.
        for (Object linkPart : srcConnections)
        {
            assert linkPart instanceof GraphLinkEditPart;
            GraphLinkEditPart glep = (GraphLinkEditPart) linkPart;

            glep.getGraphFigure().labelPropertyUpdated(showLabel);
        }

    }

    public void applyGraphResults(CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs)
    {
        // The layout map must hold a node for this part; otherwise n is null and setting the
        // bounds fails.
        Node n = (Node) partsToObjs.get(this);
        getFigure().setBounds(new Rectangle(n.x, n.y, n.width, n.height));

        // The source-link list is rebuilt on each loop step, and each link applies its own layout
        // results.
        for (int i = 0; i < getChildrenSourceConnections().size(); i++)
        {
            GraphLinkEditPart trans = (GraphLinkEditPart) getChildrenSourceConnections().get(i);
            trans.applyGraphResults(graph, partsToObjs);
        }
    }

}
