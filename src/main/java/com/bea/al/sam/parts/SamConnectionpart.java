/*
 * Edit part for a link between a reference and a service, drawn as a SamLinkFigure. During layout
 * it adds one edge to the directed graph, joining the boxes that own the two ends. The edge is
 * offset by how many references or services come before each end, so that links from the same box
 * spread apart instead of overlapping.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphLinkEditPart;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;
import com.bea.al.sam.figures.SamLinkFigure;
import com.bea.al.sam.model.SamConnection;

import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * Draws links between node figures on the diagram
 * 
 */
public class SamConnectionpart extends GraphLinkEditPart {

  public SamConnectionpart(SamConnection connection, IGraphEditor samEditor) {
    super(samEditor, new GraphEditPolicy());
    _samConnection = connection;
  }

  public SamConnection getSamConnection() {
    return _samConnection;
  }

  protected IFigure createFigure() {
    return new SamLinkFigure(getGraphEditor(), this, _samConnection, false, false);
  }

  public void contributeToGraph(CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs) {
    // TODO: Make sure this works with nested items

    EditPart sourcePart = getSource();
    // Reference and service ends are swapped for their parent boxes, since the layout nodes belong
    // to boxes. partsToObjs must already hold nodes for both parents, so node contribution has to
    // run first.
    if (sourcePart instanceof SamReferencePart) {
      sourcePart = sourcePart.getParent();
    }

    EditPart targetPart = getTarget();
    if (targetPart instanceof SamServicePart) {
      targetPart = targetPart.getParent();
    }

    Node source = (Node) partsToObjs.get(sourcePart);
    Node target = (Node) partsToObjs.get(targetPart);

    Edge e = new Edge(this, source, target);
    // Weight 2 and width 2 make this edge count more heavily and take more room in the layout than
    // the defaults.
    e.weight = 2;
    e.setWidth(2);

    //
    // Count No. of references & services to determine what the offsets
    // of the links should be
    //

    //
    // Add in count for all the references and services before the
    // link in the lists
    //
    int refCount = 0;
    // Counts the reference children that come before this link's source in the source box;
    // non-reference children are skipped. If the source is not found, every reference is counted.
    List childParts = sourcePart.getChildren();
    for (Object obj : childParts) {
      if (!(obj instanceof SamReferencePart)) {
        continue;
      }
      if (obj.equals(getSource())) {
        break;
      }
      ++refCount;
    }

    int serviceCount = 0;
    childParts = targetPart.getChildren();
    for (Object obj : childParts) {
      if (!(obj instanceof SamServicePart)) {
        continue;
      }
      if (obj.equals(getTarget())) {
        break;
      }
      ++serviceCount;
    }

    // Each earlier end adds 9 to a base of 20. For example, a link from the third reference has
    // refCount 2, giving offset 9*2+20 = 38.
    e.setSourceOffset((9 * refCount) + 20);
    e.setTargetOffset((9 * serviceCount) + 20);

    graph.edges.add(e);

    // Records the edge under this part so the layout result can be mapped back to it.
    partsToObjs.put(this, e);
  }

  public SamLinkFigure getSamFigure() {
    return (SamLinkFigure) getFigure();
  }

  /**
   * Links contribute no context menu items.
   */
  public void buildContextMenu(IMenuManager menuMgr) {
    // no menu
  }

  // //////////////////////////////////////////////////////////////////////////////////
  // private stuff
  // //////////////////////////////////////////////////////////////////////////////////

  private SamConnection _samConnection;
}
