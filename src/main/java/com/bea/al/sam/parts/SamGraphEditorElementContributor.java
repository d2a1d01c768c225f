/*
 * Builds the compound layout graph for one container edit part. Node contribution wraps the
 * container in a padded Subgraph, then adds one node per node child, sorted by model name. Edge
 * contribution asks each link edit part to add its own edge. For box children those links are
 * found on their reference children, for other node children on the child itself. Because links
 * look up their end nodes in partsToObjs, nodes must be contributed before edges.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.parts.GraphLinkEditPart;
import com.bea.al.common.views.graph.parts.GraphNodeEditPart;
import com.bea.al.common.views.graph.parts.IGraphElementContributer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class SamGraphEditorElementContributor implements IGraphElementContributer {
  /**
   * Outer padding around the container's subgraph; the inner padding is zero.
   */
  protected static final Insets PADDING = new Insets(8, 6, 8, 6);
  protected static final Insets INNER_PADDING = new Insets(0);

  public SamGraphEditorElementContributor(AbstractGraphicalEditPart editPartElementContributer) {
    assert editPartElementContributer != null;
    _editPartElementContributer = editPartElementContributer;
  }

  public void contributeNodesToGraph(CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs) {
    // Contribute in the hierarchy
    Subgraph me = new Subgraph(this, null);
    // Offsets of 5 space the links entering and leaving the container subgraph.
    me.outgoingOffset = 5;
    me.incomingOffset = 5;
    me.innerPadding = INNER_PADDING;
    me.setPadding(PADDING);

    // The container part is mapped to its subgraph, and each child node is created inside it.
    partsToObjs.put(_editPartElementContributer, me);
    graph.nodes.add(me);

    List childParts = _editPartElementContributer.getChildren();
    // Children are ordered by model name, so nodes enter the graph in a repeatable order.
    Collections.sort(childParts, new GraphNodeEditPartComparator());
    for (int i = 0; i < childParts.size(); ++i) {
      Object childPart = childParts.get(i);
      if (childPart instanceof GraphNodeEditPart) {
        GraphNodeEditPart gnep = (GraphNodeEditPart) childPart;
        Node node = gnep.newNodeForEditPart(me);
        partsToObjs.put(gnep, node);
        graph.nodes.add(node);
      }
    }
  }

  /**
   * Each link adds itself through contributeToGraph, which reads the nodes already in partsToObjs.
   */
  public void contributeEdgesToGraph(CompoundDirectedGraph graph, Map<AbstractGraphicalEditPart, Object> partsToObjs) {
    List childParts = _editPartElementContributer.getChildren();
    for (int i = 0; i < childParts.size(); ++i) {
      Object childPart = childParts.get(i);

      // The box check comes first, so a box's links are gathered from its reference children,
      // where links start, rather than from the box itself.
      if (childPart instanceof SamBoxPart) {
        List grandChildrenParts = ((SamBoxPart) childPart).getChildren();
        for (Object gc : grandChildrenParts) {
          if (gc instanceof SamReferencePart) {
            SamReferencePart referencePart = (SamReferencePart) gc;
            List outgoing = referencePart.getSourceConnections();
            for (int j = 0; j < outgoing.size(); ++j) {
              // Every source connection is assumed to be a GraphLinkEditPart; any other type would
              // fail this cast.
              GraphLinkEditPart linkPart = (GraphLinkEditPart) outgoing.get(j);
              linkPart.contributeToGraph(graph, partsToObjs);
            }
          }
        }

      }
      else if (childPart instanceof GraphNodeEditPart) {
        GraphNodeEditPart onp = (GraphNodeEditPart) childPart;
        List outgoing = onp.getSourceConnections();
        for (int j = 0; j < outgoing.size(); ++j) {
          GraphLinkEditPart linkPart = (GraphLinkEditPart) outgoing.get(j);
          linkPart.contributeToGraph(graph, partsToObjs);
        }
      }
    }
  }

  /**
   * Orders node edit parts by model name. Any pair involving a non-node entry compares equal, and
   * null entries are rejected by assertion.
   */
  class GraphNodeEditPartComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      assert o1 != null : "Should not have null entries in a component list";
      assert o2 != null : "Should not have null entries in a component list";

      if (o1 instanceof GraphNodeEditPart && o2 instanceof GraphNodeEditPart) {
        return ((GraphNodeEditPart) o1).getModel().getName().compareTo(
          ((GraphNodeEditPart) o2).getModel().getName());

      }
      else {
        return 0;
      }
    }
  }

  /**
   * The container whose children are laid out; it must not be null.
   */
  private AbstractGraphicalEditPart _editPartElementContributer;

}
