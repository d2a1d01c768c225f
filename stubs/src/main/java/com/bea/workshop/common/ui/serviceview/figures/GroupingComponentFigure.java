/* Stand-in for the maker's service-view figure GroupingComponentFigure (not available): the box that shows
   a service description grouping calls in the service view. paintPreFigure paints under the whole box before
   it is painted. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class GroupingComponentFigure extends ComponentFigure {

    private static final Color SHADE = new Color(null, 240, 240, 228);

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

    /** Paints under the figure before its normal painting, inside the given area: by default a shade that
        marks the box as a group. */
    protected void paintPreFigure(Graphics graphics, Rectangle area) {
        graphics.setBackgroundColor(SHADE);
        graphics.fillRectangle(area);
    }
}
