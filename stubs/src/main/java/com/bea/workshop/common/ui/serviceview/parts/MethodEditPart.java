/* Stand-in for the maker's service-view edit part MethodEditPart (not available): GEF edit part for one
   call (ICall) in the service view, shown by a MethodLabel; its grandparent is the part of the service that
   owns the call (the call list's part lies between them). */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.figures.MethodLabel;
import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;

public class MethodEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        IServiceDescription svc = (IServiceDescription) getParent().getParent().getModel();
        return new MethodLabel((ICall) getModel(), null, svc, (FigureCanvas) getViewer().getControl(), true);
    }
}
