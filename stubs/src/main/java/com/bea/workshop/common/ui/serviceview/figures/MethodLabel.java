/* Stand-in for the maker's service-view figure MethodLabel (not available): the label that shows one call
   of a service in the service view: the call's diagnostic figure (its icon) and its name. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.IDiagnosticFigure;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;

public class MethodLabel extends Figure {

    /**
     * @param method the call shown
     * @param handler the callback handler of the call, or null; its name follows the call's
     * @param service the service that owns the call
     * @param canvas the canvas the label is shown on
     * @param showDiagnostic whether the call's diagnostic figure is shown before its name
     */
    public MethodLabel(ICall method, ICall handler, IServiceDescription service, FigureCanvas canvas,
            boolean showDiagnostic) {
        ToolbarLayout layout = new ToolbarLayout(true);
        layout.setSpacing(3);
        setLayoutManager(layout);
        int spacing = 0;
        if (showDiagnostic) {
            IDiagnosticFigure diagnostic = method.createDiagnosticFigure();
            if (diagnostic != null) {
                add(diagnostic);
                spacing = diagnostic.getVerticalSpacing();
            }
        }
        add(new Label(handler == null ? method.getName() : method.getName() + " \u2192 " + handler.getName()));
        setBorder(new MarginBorder(spacing / 2, 0, spacing / 2, 0));
    }
}
