/*
 * Creates edit parts for the service view model. Services and methods get the SAM-specific parts,
 * while lists, variables and service content get the shared library parts. Any other model type,
 * null included, raises IllegalStateException, so the returned part is never null. The context
 * argument is not used.
 */
package com.bea.al.sam.parts;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceContent;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;
import com.bea.workshop.common.ui.serviceview.parts.ComponentListEditPart;
import com.bea.workshop.common.ui.serviceview.parts.MethodListEditPart;
import com.bea.workshop.common.ui.serviceview.parts.ServiceContentEditPart;
import com.bea.workshop.common.ui.serviceview.parts.TypeEditPartFactory;
import com.bea.workshop.common.ui.serviceview.parts.VariableEditPart;
import com.bea.workshop.common.ui.serviceview.parts.VariableListEditPart;

import org.eclipse.gef.EditPart;

public class SamSDVPartFactory extends TypeEditPartFactory {
    public EditPart createEditPart(EditPart context, Object model) {
        EditPart part = null;

        // Order matters when a model implements several interfaces, because the first matching
        // check wins. For example, an object that is both an IServiceDescription and an ICall gets
        // a SamSDVTypeEditPart.
        if (model instanceof IServiceDescription)
            part = new SamSDVTypeEditPart();
        else if (model instanceof ICallList)             
            part = new MethodListEditPart();
        else if (model instanceof IComponentList)
            part = new ComponentListEditPart();
        else if (model instanceof ICall)
            part = new SamSDVMethodEditPart();
        else if (model instanceof IVariableList)
            part = new VariableListEditPart();
        else if (model instanceof IVariable)
            part = new VariableEditPart();
        else if (model instanceof IServiceContent)
            part = new ServiceContentEditPart();
        else
            throw new IllegalStateException("Unknown service model type: " + model);

        // This line is reached only after some branch has set part, since the final else throws.
        part.setModel(model);
        
        return part;
    }                
}
