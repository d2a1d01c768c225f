/* Stand-in for the maker's service-view edit part MethodListEditPart (not available): GEF edit part for a
   call list (ICallList) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class MethodListEditPart extends AbstractGraphicalEditPart {

    @Override
    protected IFigure createFigure() {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    protected void createEditPolicies() {
        throw new UnsupportedOperationException("not yet");
    }
}
