/* Stand-in for the maker's service-view figure ComponentFigure (not available): the box that shows a
   service description (component) in the service view: a header with its icon and name over a contents pane
   for its calls. paintPostFigure, a hook for subclasses, paints over the whole box once it is painted. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;

public class ComponentFigure extends Figure {

    private final IFigure _contents = new Figure();

    public ComponentFigure(IServiceDescription description, FigureCanvas canvas) {
        setLayoutManager(new ToolbarLayout(false));
        setBorder(new CompoundBorder(new LineBorder(ColorConstants.gray), new MarginBorder(2, 4, 2, 10)));
        Label header = new Label(description.getName(), description.getIcon());
        header.setLabelAlignment(PositionConstants.LEFT);
        add(header);
        _contents.setLayoutManager(new ToolbarLayout(false));
        _contents.setBorder(new MarginBorder(0, 14, 0, 0));
        add(_contents);
    }

    /** The figure that holds the figures of the description's calls. */
    public IFigure getContentsPane() {
        return _contents;
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        graphics.pushState();
        paintPostFigure(graphics, getBounds().getCopy());
        graphics.popState();
    }

    /** Paints over the figure after its normal painting, inside the given area; nothing by default. */
    protected void paintPostFigure(Graphics graphics, Rectangle area) {
    }
}
