/*
 * Wraps a list of references as a component list ordered by the shared
 * DefaultAlphabeticalServiceComparator instance, and reports itself as its own underlying object.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceComponent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SamReferenceList implements IComponentList {

	private List<IServiceComponent> _list = new ArrayList<IServiceComponent>();

	/**
	 * referenceList must not be null, or addAll throws; its entries are copied into this object's
	 * own list.
	 */
	public SamReferenceList(List<SamReference> referenceList ) {
		_list.addAll(referenceList);
	}

	public List<IServiceComponent> getComponents() {
		return _list;
	}

	public Comparator<IServiceComponent> getComparator() {
		return DefaultAlphabeticalServiceComparator.getInstance();
	}

	public Object getUnderlyingObject() {
		return this;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}
}
