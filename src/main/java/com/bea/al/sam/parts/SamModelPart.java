/*
 * Root edit part for a diagram model, with at most one child: the model's current composite or,
 * when there is none, its group of composites. When neither exists, its figure shows an
 * empty-model message instead. Element contribution is passed on to the first child part, which
 * must be a SamBasePart.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphModelPart;
import com.bea.al.common.views.graph.parts.IGraphElementContributer;
import com.bea.al.sam.figures.SamModelFigure;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamGroupComposites;
import com.bea.al.sam.model.SamModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;

public class SamModelPart extends GraphModelPart {

	protected SamModel _samModel;
	
	public SamModelPart(IGraphEditor graphEditor, SamModel samModel) {
		super(graphEditor);
		_samModel = samModel;
	}

    /** ensure empty model message if there's nothing to show */
	@Override
	protected IFigure createFigure() 
    {
        // When the child list is null or empty, a label of 350 by 50 with the localized
        // empty-model message is placed at the figure's top-left corner.
        SamModelFigure smf = new SamModelFigure(_samModel);
        List children = getModelChildren();
        if ( children == null || children.size() == 0 ) {
            Label emptyModelLabel = new Label();
            emptyModelLabel.setText(SAMCompositePart._resourceLoader.resource("empty-model-msg", new Object[0]));
            emptyModelLabel.setBounds(new Rectangle(0, 0, 350, 50));
            smf.add(emptyModelLabel);
        }
        return smf;
    }

    protected void createEditPolicies() {
		// No layout edit policy; the diagram figure lays out its children itself.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, null );
	}

	
	/**
	 * The current composite wins over the group composites. When the model has neither, the result
	 * is an empty list, never null.
	 */
	protected List getModelChildren() {
		SAMComposite samComp = _samModel.getCurrentSamComposite();
		if (samComp != null) {
			List list = new ArrayList();
			list.add(samComp);
			return list;
		}
		SamGroupComposites composites = _samModel.getSamGroupComposites();
		if (composites != null) {
			List list = new ArrayList();
			list.add(composites);
			return list;
		}
		return new ArrayList();
	}

	public SamModel getSamModel() {
		return _samModel;
	}

	/**
	 * Needs the child parts to exist already. With assertions off, an empty child list makes
	 * get(0) throw IndexOutOfBoundsException, and a child that is not a SamBasePart makes the cast
	 * throw ClassCastException.
	 */
	public IGraphElementContributer getGraphElementContributer() {
		List childParts = this.getChildren();
		assert childParts != null;
		assert childParts.size() >= 1;
		Object childPart = childParts.get(0);
		assert childPart instanceof SamBasePart;
		return ((SamBasePart)childPart).getElementContributer();
	}

	public boolean isModelReady() {
        return true; // sam model are always "ready" to be processed
	}
}
