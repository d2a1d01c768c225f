/*
 * Base edit part for SAM container nodes. It lazily builds one SamBaseFigure laid out by the graph
 * layout manager, and it forwards tracing, label and layout-result updates to its child parts. It
 * has no connections of its own, is not selectable, supplies no layout node, and leaves its
 * highlight, focus and menu hooks empty.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.layout.GraphLayoutManager;
import com.bea.al.common.views.graph.parts.GraphNodeEditPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;
import com.bea.al.common.views.graph.parts.IGraphElementContributer;
import com.bea.al.sam.figures.SamBaseFigure;
import com.bea.al.sam.model.SamBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.graph.CompoundDirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.jface.action.IMenuManager;

public class SamBasePart extends GraphNodeEditPart {
	/**
	 * Each part gets its own element contributor bound to this part.
	 */
	private SamGraphEditorElementContributor _elementContributer = new SamGraphEditorElementContributor(this);

	protected SamBaseFigure _figure = null;

	protected SamBase _samBase;

	public SamBasePart(SamBase samBase, IGraphEditor editor) {
		super(samBase, editor, null);
		_samBase = samBase;
	}

	public IGraphElementContributer getElementContributer() {
		return _elementContributer;
	}

	protected IFigure createFigure() {
		// The figure and its layout manager are built on the first call, and the same figure is
		// returned afterwards.
		if (_figure == null) {
			_figure = new SamBaseFigure();
			_figure.setLayoutManager(new GraphLayoutManager(getGraphEditor()
					.getModelEditPart(), getGraphEditor()));
		}
		return _figure;
	}

	public void graphTracingPropertyUpdated(boolean tracingEnabled) {
		List childParts = getChildren();
		for (int i = 0; i < childParts.size(); i++) {
			Object childPart = childParts.get(i);
			// Every child must be a SamNodePart; with assertions off, any other child makes the
			// cast throw.
			assert childPart instanceof SamNodePart;
			SamNodePart sep = (SamNodePart) childPart;

			sep.graphTracingPropertyUpdated(tracingEnabled);
		}
	}

	public void labelPropertyUpdated(boolean showLabel) {
		List childParts = getChildren();
		for (int i = 0; i < childParts.size(); i++) {
			Object childPart = childParts.get(i);
			assert childPart instanceof IGraphEditPart;
			IGraphEditPart sep = (IGraphEditPart) childPart;
			sep.labelPropertyUpdated(showLabel);
		}
		// Note the children have changed size.
		getFigure().invalidate();
		// Validation runs only after every child has been updated, so the layout is recomputed
		// once.
		getFigure().validate();
	}

	protected void createEditPolicies() {
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy());
	}

	public boolean isSelectable() {
		return false;
	}

	public void applyGraphResults(CompoundDirectedGraph graph,
			Map<AbstractGraphicalEditPart, Object> partsToObjs) {
		// The label layout manager is reset before any child applies its results.
		getGraphEditor().getLabelLayoutManager().reset();

		// super.applyGraphResults is not called here; only the children apply their results.
		List childParts = getChildren();
		for (int i = 0; i < childParts.size(); i++) {
			Object childPart = childParts.get(i);
			// Children that are not graph edit parts are skipped here, unlike in the tracing and
			// label loops, which cast without checking.
			if (childPart instanceof IGraphEditPart) {
				IGraphEditPart onp = (IGraphEditPart) childPart;
				onp.applyGraphResults(graph, partsToObjs);
			}
		}
	}

	public void highlightNeighborhood(boolean highlight) {
	}

	public void setFigureFocus(boolean focus) {
	}

	public void setFigureIsWithinSelectedNeighborhood(boolean isNeighbor) {
	}

	// TODO deal with popup menu
	public void buildContextMenu(IMenuManager menuMgr) {
	}

	public List getModelSourceConnections() {
		// No connections start or end at this part.
		return Collections.EMPTY_LIST;
	}

	public List getModelTargetConnections() {
		return Collections.EMPTY_LIST;
	}

	public Node newNodeForEditPart(Subgraph parent) {
		// Returns null, so no layout node is created for this part itself.
		return null;
	}
}
