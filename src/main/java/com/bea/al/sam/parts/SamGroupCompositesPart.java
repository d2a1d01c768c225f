/*
 * Edit part for a group of composites: it keeps a typed reference to the model it was built with
 * and shows that model's group composites as its graph children.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SamGroupComposites;

import java.util.ArrayList;
import java.util.List;

public class SamGroupCompositesPart extends SamBasePart {

	private SamGroupComposites _samGroupComposites;

	public SamGroupCompositesPart(SamGroupComposites groupComposites, IGraphEditor graphEditor) {
		super(groupComposites, graphEditor);
		_samGroupComposites = groupComposites;
	}

	/**
	 * Copies the model's collection into a new list, so a caller that changes the result does not
	 * change the model.
	 */
	protected List getModelChildren() {
		List result = new ArrayList();
		result.addAll(_samGroupComposites.getSamGroupComposites());
		return result;
	}
	
	public SamGroupComposites getGroupComposites() {
		return _samGroupComposites;
	}

}
