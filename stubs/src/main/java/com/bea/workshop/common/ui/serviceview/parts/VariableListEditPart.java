/* Stand-in for the maker's service-view edit part VariableListEditPart (not available): GEF edit part for a
   variable list (IVariableList) in the service view: a column of its variables in the list's order. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public class VariableListEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        return newColumn(2);
    }

    @Override
    protected List<IVariable> getModelChildren() {
        List<IVariable> variables = ((IVariableList) getModel()).getVariables();
        return variables == null ? new ArrayList<IVariable>() : variables;
    }

    /** A click on the list selects the element that owns it. */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
