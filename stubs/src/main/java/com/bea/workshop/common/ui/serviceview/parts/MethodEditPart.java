/* Stand-in for the maker's service-view edit part MethodEditPart (not available): GEF edit part for one
   call (ICall) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class MethodEditPart extends AbstractGraphicalEditPart {

    @Override
    protected IFigure createFigure() {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    protected void createEditPolicies() {
        throw new UnsupportedOperationException("not yet");
    }
}
