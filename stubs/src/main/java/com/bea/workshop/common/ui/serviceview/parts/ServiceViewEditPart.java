/* Shared base of the service-view edit part stand-ins (no class of the maker's): the parts only select, show
   the selection by shading their figure, and install the view's hover on the viewer they join. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gef.tools.SelectEditPartTracker;
import org.eclipse.swt.graphics.Color;

abstract class ServiceViewEditPart extends AbstractGraphicalEditPart {

    private static final Color SELECTED = new Color(null, 205, 222, 250);

    /** A figure that stacks its children top to bottom, each at its preferred width. */
    static IFigure newColumn(int spacing) {
        Figure column = new Figure();
        ToolbarLayout layout = new ToolbarLayout(false);
        layout.setSpacing(spacing);
        layout.setStretchMinorAxis(false);
        column.setLayoutManager(layout);
        return column;
    }

    @Override
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionEditPolicy() {
            private boolean _shown;
            private boolean _opaque;
            private Color _background;

            @Override
            protected void showSelection() {
                IFigure figure = getHostFigure();
                if (!_shown) {
                    _opaque = figure.isOpaque();
                    _background = figure.getLocalBackgroundColor();
                    _shown = true;
                }
                figure.setBackgroundColor(SELECTED);
                figure.setOpaque(true);
            }

            @Override
            protected void hideSelection() {
                if (_shown) {
                    getHostFigure().setBackgroundColor(_background);
                    getHostFigure().setOpaque(_opaque);
                    _shown = false;
                }
            }
        });
    }

    /** The view is read-only: pressing selects, dragging moves nothing. */
    @Override
    public DragTracker getDragTracker(Request request) {
        return new SelectEditPartTracker(this);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ServiceViewHover.install(getViewer());
    }
}
