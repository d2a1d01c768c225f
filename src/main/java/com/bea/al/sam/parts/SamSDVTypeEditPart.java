/*
 * Chooses the figure for a service in the service view. Top-level services get the shared service
 * figure, call groupings get the grouping figure, and every other service gets the plain component
 * figure.
 */
package com.bea.al.sam.parts;

import com.bea.al.sam.figures.SamSDVComponentFigure;
import com.bea.al.sam.figures.SamSDVGroupingComponentFigure;
import com.bea.workshop.common.ui.serviceview.figures.ServiceFigure;
import com.bea.workshop.common.ui.serviceview.model.IServiceCallGrouping;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.parts.TypeEditPart;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;

public class SamSDVTypeEditPart extends TypeEditPart 
{
    protected IFigure createFigure() 
    {
        IServiceDescription svc = (IServiceDescription)getModel();
        // Both conditions must hold before the cast below. A service that reports top level but
        // does not implement ITopLevelService falls through to the grouping or component figure.
        boolean top = svc.isTopLevel() && svc instanceof ITopLevelService;
        // The viewer's control must be a FigureCanvas, or this cast throws.
        FigureCanvas canvas = (FigureCanvas)getViewer().getControl();

        if (top) {
            return new ServiceFigure((ITopLevelService)svc, canvas);
        }
        else if (svc instanceof IServiceCallGrouping) {
            return new SamSDVGroupingComponentFigure(svc, canvas);
        }
        else {
            return new SamSDVComponentFigure(svc, canvas);
        }
    }
}
