/* Stand-in for the maker's service-view figure ServiceFigure (not available): the area that shows a
   top-level service in the service view: a header with its icon, name and category over a contents pane
   that sets its calls, components and variables side by side. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.jface.resource.JFaceResources;

public class ServiceFigure extends Figure {

    private final IFigure _contents = new Figure();

    public ServiceFigure(ITopLevelService service, FigureCanvas canvas) {
        ToolbarLayout layout = new ToolbarLayout(false);
        layout.setSpacing(8);
        setLayoutManager(layout);
        setBorder(new MarginBorder(6));

        Figure header = new Figure();
        ToolbarLayout headerLayout = new ToolbarLayout(true);
        headerLayout.setSpacing(8);
        header.setLayoutManager(headerLayout);
        Label name = new Label(service.getName(), service.getIcon());
        name.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        header.add(name);
        Label category = new Label(service.getServiceCategory());
        category.setForegroundColor(ColorConstants.darkGray);
        header.add(category);
        add(header);

        ToolbarLayout contentsLayout = new ToolbarLayout(true);
        contentsLayout.setSpacing(30);
        contentsLayout.setStretchMinorAxis(false);
        _contents.setLayoutManager(contentsLayout);
        add(_contents);
    }

    /** The figure that holds the figures of the service's lists. */
    public IFigure getContentsPane() {
        return _contents;
    }
}
