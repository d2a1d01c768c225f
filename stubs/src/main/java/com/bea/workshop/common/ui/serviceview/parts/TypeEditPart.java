/* Stand-in for the maker's service-view edit part TypeEditPart (not available): GEF edit part for a service
   description (IServiceDescription) in the service view. Its children are the description's calls and, for a
   top-level service, its components and its variables, shown in its figure's contents pane; the subclass
   makes the figure. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.figures.ComponentFigure;
import com.bea.workshop.common.ui.serviceview.figures.ServiceFigure;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public abstract class TypeEditPart extends ServiceViewEditPart {

    @Override
    protected List<Object> getModelChildren() {
        IServiceDescription svc = (IServiceDescription) getModel();
        List<Object> children = new ArrayList<Object>();
        ICallList calls = svc.getCalls();
        if (calls != null)
            children.add(calls);
        if (svc instanceof ITopLevelService) {
            IComponentList components = ((ITopLevelService) svc).getComponents();
            if (components != null)
                children.add(components);
            IVariableList variables = ((ITopLevelService) svc).getVariables();
            if (variables != null)
                children.add(variables);
        }
        return children;
    }

    @Override
    public IFigure getContentPane() {
        IFigure figure = getFigure();
        if (figure instanceof ServiceFigure)
            return ((ServiceFigure) figure).getContentsPane();
        return ((ComponentFigure) figure).getContentsPane();
    }
}
