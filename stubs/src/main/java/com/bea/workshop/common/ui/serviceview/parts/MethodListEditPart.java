/* Stand-in for the maker's service-view edit part MethodListEditPart (not available): GEF edit part for a
   call list (ICallList) in the service view: a column of the list's call groups (ICallListExt), in the list's
   order, then of its calls, sorted by its comparator. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.ICallListExt;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public class MethodListEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        return newColumn(4);
    }

    @Override
    protected List<Object> getModelChildren() {
        ICallList list = (ICallList) getModel();
        List<Object> children = new ArrayList<Object>();
        if (list instanceof ICallListExt) {
            List<IServiceDescription> groups = ((ICallListExt) list).getCallGroups();
            if (groups != null)
                children.addAll(groups);
        }
        if (list.getCalls() != null) {
            List<ICall> calls = new ArrayList<ICall>(list.getCalls());
            if (list.getComparator() != null)
                Collections.sort(calls, list.getComparator());
            children.addAll(calls);
        }
        return children;
    }

    /** A click on the list selects the element that owns it. */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
