/* Stand-in for the maker's service-view model interface ICall (not available): one call (operation,
   interface or binding) listed under a service in the service view. */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.swt.graphics.Image;

public interface ICall extends IServiceViewObject {

    String getName();

    String getUnqualifiedName();

    String getXml();

    boolean isInbound();

    /** Nested calls, or null. */
    ICallList getCalls();

    Image getIcon();

    boolean isTopLevel();

    /** A new figure that shows this call's diagnostic state. */
    IDiagnosticFigure createDiagnosticFigure();
}
