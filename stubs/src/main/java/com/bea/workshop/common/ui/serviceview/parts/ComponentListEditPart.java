/* Stand-in for the maker's service-view edit part ComponentListEditPart (not available): GEF edit part for
   a component list (IComponentList) in the service view: a column of its components, sorted by its
   comparator. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public class ComponentListEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        return newColumn(4);
    }

    @Override
    protected List<IServiceComponent> getModelChildren() {
        IComponentList list = (IComponentList) getModel();
        List<IServiceComponent> components = new ArrayList<IServiceComponent>();
        if (list.getComponents() != null)
            components.addAll(list.getComponents());
        if (list.getComparator() != null)
            Collections.sort(components, list.getComparator());
        return components;
    }

    /** A click on the list selects the element that owns it. */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
