/* Stand-in for the maker's service-view edit part VariableEditPart (not available): GEF edit part for one
   variable (IVariable) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class VariableEditPart extends AbstractGraphicalEditPart {

    @Override
    protected IFigure createFigure() {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    protected void createEditPolicies() {
        throw new UnsupportedOperationException("not yet");
    }
}
