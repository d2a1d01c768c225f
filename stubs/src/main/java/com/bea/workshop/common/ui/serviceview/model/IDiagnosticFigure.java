/* Stand-in for the maker's service-view model interface IDiagnosticFigure (not available): a figure that
   shows the diagnostic level of a call. */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.draw2d.IFigure;

public interface IDiagnosticFigure extends IFigure {

    /** Vertical space, in pixels, to leave around the figure. */
    int getVerticalSpacing();
}
