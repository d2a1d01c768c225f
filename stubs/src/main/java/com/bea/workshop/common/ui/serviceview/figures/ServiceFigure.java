/* Stand-in for the maker's service-view figure ServiceFigure (not available): the box that shows a
   top-level service in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;

public class ServiceFigure extends Figure {

    public ServiceFigure(ITopLevelService service, FigureCanvas canvas) {
        throw new UnsupportedOperationException("not yet");
    }
}
