/* Stand-in for the maker's service-view edit part ServiceContentEditPart (not available): GEF edit part for
   service content (IServiceContent) in the service view; the interface gives it nothing to list, so it is an
   empty area. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.draw2d.IFigure;

public class ServiceContentEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        return newColumn(0);
    }
}
