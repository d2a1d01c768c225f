/* Stand-in for the maker's service-view edit part TypeEditPart (not available): GEF edit part for a service
   description (IServiceDescription) in the service view. Its children are the description's calls and, for a
   top-level service, its components and its variables, shown in its figure's contents pane. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.figures.ComponentFigure;
import com.bea.workshop.common.ui.serviceview.figures.GroupingComponentFigure;
import com.bea.workshop.common.ui.serviceview.figures.ServiceFigure;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IServiceCallGrouping;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;

public class TypeEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        IServiceDescription svc = (IServiceDescription) getModel();
        FigureCanvas canvas = (FigureCanvas) getViewer().getControl();
        if (svc.isTopLevel() && svc instanceof ITopLevelService)
            return new ServiceFigure((ITopLevelService) svc, canvas);
        if (svc instanceof IServiceCallGrouping)
            return new GroupingComponentFigure(svc, canvas);
        return new ComponentFigure(svc, canvas);
    }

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
        if (figure instanceof ComponentFigure)
            return ((ComponentFigure) figure).getContentsPane();
        return figure;
    }
}
