/* Stand-in for the maker's service-view figure GroupingComponentFigure (not available): the box that shows
   a service description grouping calls in the service view. paintPreFigure, a hook for subclasses, paints
   under the whole box before it is painted. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class GroupingComponentFigure extends ComponentFigure {

    public GroupingComponentFigure(IServiceDescription description, FigureCanvas canvas) {
        super(description, canvas);
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.pushState();
        paintPreFigure(graphics, getBounds().getCopy());
        graphics.popState();
        super.paint(graphics);
    }

    /** Paints under the figure before its normal painting, inside the given area; nothing by default. */
    protected void paintPreFigure(Graphics graphics, Rectangle area) {
    }
}
