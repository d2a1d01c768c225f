/* Stand-in for the maker's service-view class TypeEditPartFactory (not available): GEF factory that makes
   the service-view edit parts for the service-view model objects. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceContent;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class TypeEditPartFactory implements EditPartFactory {

    /** A part for each kind of model; null for a model of no known kind. */
    public EditPart createEditPart(EditPart context, Object model) {
        EditPart part;
        if (model instanceof IServiceDescription)
            part = new TypeEditPart();
        else if (model instanceof ICallList)
            part = new MethodListEditPart();
        else if (model instanceof IComponentList)
            part = new ComponentListEditPart();
        else if (model instanceof ICall)
            part = new MethodEditPart();
        else if (model instanceof IVariableList)
            part = new VariableListEditPart();
        else if (model instanceof IVariable)
            part = new VariableEditPart();
        else if (model instanceof IServiceContent)
            part = new ServiceContentEditPart();
        else
            return null;
        part.setModel(model);
        return part;
    }
}
