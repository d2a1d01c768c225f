/* Stand-in for the maker's service-view edit part ComponentListEditPart (not available): GEF edit part for
   a component list (IComponentList) in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class ComponentListEditPart extends AbstractGraphicalEditPart {

    @Override
    protected IFigure createFigure() {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    protected void createEditPolicies() {
        throw new UnsupportedOperationException("not yet");
    }
}
