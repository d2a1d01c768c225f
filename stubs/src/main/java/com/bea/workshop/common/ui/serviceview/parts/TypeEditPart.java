/* Stand-in for the maker's service-view edit part TypeEditPart (not available): GEF edit part for a service
   description (IServiceDescription) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class TypeEditPart extends AbstractGraphicalEditPart {

    @Override
    protected IFigure createFigure() {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    protected void createEditPolicies() {
        throw new UnsupportedOperationException("not yet");
    }
}
