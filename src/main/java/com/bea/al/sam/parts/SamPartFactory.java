/*
 * Maps each diagram model object to its edit part by runtime type, and every part gets the shared
 * graph editor. The factory remembers the last SamModel it built a part for and hands it to
 * composite-reference parts, so the root model must go through it before those references do. A
 * call with no context first clears the editor's link label layer.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamComponent;
import com.bea.al.sam.model.SamComponentReference;
import com.bea.al.sam.model.SamComponentService;
import com.bea.al.sam.model.SamCompositeReference;
import com.bea.al.sam.model.SamCompositeService;
import com.bea.al.sam.model.SamConnection;
import com.bea.al.sam.model.SamGroupComposite;
import com.bea.al.sam.model.SamGroupComposites;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamReference;
import com.bea.al.sam.model.SamService;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class SamPartFactory implements EditPartFactory {

	private IGraphEditor _editor;
	private SamModel _currentSamModel = null;

	public SamPartFactory(IGraphEditor editor) {
		super();
		_editor = editor;
	}

	/**
	 * Type checks run in order and the first match wins. A null model returns null after the
	 * cleanup step. A model that matches no check also yields null, and with assertions on it
	 * raises an AssertionError naming its class.
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		// NOTE: Sometimes context *is not* the viewer (i.e. nested editparts?)
		if (context == null) { // i.e. *not* a nested context ...cleanup env
			// Top-level calls drop every figure on the link label layer before new parts are
			// built.
			_editor.getLinkLabelLayer().removeAll();
		}
		if (model == null)
			return null;
		Object o = null;
		if (model instanceof SamModel) {
			// Kept for later SamCompositeReference parts; it stays null until a SamModel has been
			// seen.
			_currentSamModel = (SamModel)model;
			o = new SamModelPart(_editor, _currentSamModel);
		} else if (model instanceof SamGroupComposites) {
			o = new SamGroupCompositesPart((SamGroupComposites)model, _editor);
		} else if (model instanceof SamGroupComposite) {
			o = new SamGroupCompositePart((SamGroupComposite)model, _editor);
		} else if (model instanceof SAMComposite) {
			o = new SAMCompositePart((SAMComposite)model, _editor);
		} else if (model instanceof SamComponent) {
			o = new SamComponentPart((SamComponent)model, _editor);
		} else if (model instanceof SamComponentService) {
			// The part's constructor takes the broader SamService type, so the cast is to that
			// type and not to the matched subtype.
			o = new SamComponentServicePart((SamService)model, _editor);
		} else if (model instanceof SamCompositeService) {
			o = new SamCompositeServicePart((SamService)model, _editor);
		} else if (model instanceof SamComponentReference) {
			o = new SamComponentReferencePart((SamReference)model, _editor);
		} else if (model instanceof SamCompositeReference) {
			o = new SamCompositeReferencePart((SamReference)model, _editor, _currentSamModel);
		} else if (model instanceof SamConnection) {
			o = new SamConnectionpart((SamConnection)model, _editor);
		} 
		if (o != null) {
			((EditPart)o).setModel(model);	
		} else if (model != null) {
			assert false : "unable to locate a part for type:: "+model.getClass().getName();
		}
		return (EditPart)o;
	}
	
}
