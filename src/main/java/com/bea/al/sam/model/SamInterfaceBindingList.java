/*
 * Combines the bindings and optional interface of one reference into a single call list, and
 * supplies an ordering that places the interface ahead of the bindings, which are then sorted by
 * name.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SamInterfaceBindingList implements ICallList {

	List<ICall> _list = new ArrayList<ICall>();

	/**
	 * Either argument may be null and is then skipped. Bindings are added first and the interface
	 * last, so until sorted the interface is at the end.
	 */
	public SamInterfaceBindingList(SamInterface inter,
			ArrayList<SamBinding> bindingList) {
		if (bindingList != null) {
			_list.addAll(bindingList);
		}
		if (inter != null) {
			_list.add(inter);
		}
	}

	public List<ICall> getCalls() {
		return _list;
	}

	public Comparator<ICall> getComparator() {
		return new Comparator<ICall>() {
			public int compare(ICall o1, ICall o2) {
				assert o1 != null : "Should not have null entries in a component list";
				assert o2 != null : "Should not have null entries in a component list";

				// A SamInterface always sorts first; the constructor adds at most one.
				if (o1 instanceof SamInterface) {
					return -1;
				}
				if (o2 instanceof SamInterface) {
					return 1;
				}

				return o1.getName().compareTo(o2.getName());
			}
		};
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public Object getUnderlyingObject() {
		return null;
	}

}
