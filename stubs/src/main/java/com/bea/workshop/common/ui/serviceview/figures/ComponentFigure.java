/* Stand-in for the maker's service-view figure ComponentFigure (not available): the box that shows a
   service description (component) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class ComponentFigure extends Figure {

    public ComponentFigure(IServiceDescription description, FigureCanvas canvas) {
        throw new UnsupportedOperationException("not yet");
    }

    /** Paints over the figure after its normal painting, inside the given area. */
    protected void paintPostFigure(Graphics graphics, Rectangle area) {
        throw new UnsupportedOperationException("not yet");
    }
}
