/* Stand-in for the maker's service-view figure GroupingComponentFigure (not available): the box that shows
   a service description grouping calls in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class GroupingComponentFigure extends ComponentFigure {

    public GroupingComponentFigure(IServiceDescription description, FigureCanvas canvas) {
        super(description, canvas);
        throw new UnsupportedOperationException("not yet");
    }

    /** Paints under the figure before its normal painting, inside the given area. */
    protected void paintPreFigure(Graphics graphics, Rectangle area) {
        throw new UnsupportedOperationException("not yet");
    }
}
