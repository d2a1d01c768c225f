/*
 * Minimal variable that shows one fixed label as both its label and its tooltip; every other
 * accessor returns null.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.model.IVariable;

import java.util.List;

import org.eclipse.jface.action.IAction;

public class SamProperty implements IVariable {
	
	/**
	 * Stored as given, even if null.
	 */
	String _label;

	public SamProperty(String label) {
		_label = label;
	}

	public String getLabel() {
		return _label;
	}

	public String getToolTip() {
		return _label;
	}

	public List<IDiagnostic> getDiagnostics() {
		return null;
	}

	public IAction getDoubleClickAction() {
		return null;
	}

	public Object getUnderlyingObject() {
		return null;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

}
