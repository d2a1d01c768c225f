/*
 * Base edit part for diagram nodes that have no child elements. Each node enters the graph layout
 * as a 90 by 90 Node, with row constraint 100 when it has no connections and 2 when it has any.
 * Outgoing connections attach at the vertical middle of the figure's right edge and incoming ones
 * at the middle of its left edge. The anchors use the icon bounds when the figure is a
 * GraphNodeFigure and the whole figure bounds otherwise.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphNodeFigure;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.common.views.graph.parts.GraphNodeEditPart;
import com.bea.al.common.views.graph.policies.GraphEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

public abstract class SamNodePart extends GraphNodeEditPart implements NodeEditPart {
	
    protected SamNodePart(IGraphElement samElement, IGraphEditor samEditor) {
        super(samElement, samEditor, new GraphEditPolicy());
        assert samElement != null;
        assert samEditor != null;
   }

    protected List getModelChildren() {
        return ( new ArrayList() );
    }

	/**
	 * Builds this part's layout node inside the given subgraph. For example, a service with one
	 * outgoing connection gets row constraint 2, while a node with no connections in either
	 * direction gets 100.
	 */
	public Node newNodeForEditPart(Subgraph parent) {
		Node node = new Node(this, parent);
		node.outgoingOffset = 2;
		node.incomingOffset = 2;
		if (getModelSourceConnections().size() == 0 && getModelTargetConnections().size() == 0) {		
			node.setRowConstraint(100);
		} else {
			node.setRowConstraint(2);
		}
		node.width = 90;
		node.height = 90;
		return node;
	}	
	
	
 	/**
 	 * Each call builds a new anchor on the current figure. Both source overloads return the
 	 * right-side anchor, so a connection being created and a finished one attach at the same
 	 * point.
 	 */
 	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)	{
	 	return new RightAnchor(getFigure());
	}
	
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new RightAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new LeftAnchor(getFigure());
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new LeftAnchor(getFigure());
	}
	
	class RightAnchor extends AbstractConnectionAnchor {
		RightAnchor(IFigure source) {
			super(source);
		}
		/**
		 * Works on a copy so that translating to absolute coordinates leaves the figure's own
		 * bounds unchanged. The reference point is ignored, so the anchor stays fixed wherever the
		 * other end is. Example: absolute bounds (10,20) of size 40x30 give top-right (50,20),
		 * moved by (-1,15) to (49,35).
		 */
		public Point getLocation(Point reference) {
			Rectangle r;
			if (getOwner() instanceof GraphNodeFigure)
				r = ((GraphNodeFigure)getOwner()).getIconBounds().getCopy();
			else
				r = getOwner().getBounds().getCopy();
			getOwner().translateToAbsolute(r);
			int off = r.height / 2;
			return r.getTopRight().translate(-1, off);
		}
	}
	
	class LeftAnchor extends AbstractConnectionAnchor {
		LeftAnchor(IFigure source) {
			super(source);
		}
		/**
		 * Mirrors RightAnchor on the left edge. Example: absolute bounds (10,20) of size 40x30
		 * give top-left (10,20), moved by (1,15) to (11,35).
		 */
		public Point getLocation(Point reference) {
			Rectangle r;
			if (getOwner() instanceof GraphNodeFigure)
				r = ((GraphNodeFigure)getOwner()).getIconBounds().getCopy();
			else
				r = getOwner().getBounds().getCopy();	
			getOwner().translateToAbsolute(r);
			int off = r.height / 2;
			return r.getTopLeft().translate(1, off);
		}
	}	
	
}
