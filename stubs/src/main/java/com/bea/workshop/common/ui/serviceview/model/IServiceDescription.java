/* Stand-in for the maker's service-view model interface IServiceDescription (not available): a service-like
   element (top-level service, component, call grouping) shown as a box in the service view. */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.swt.graphics.Image;

public interface IServiceDescription extends IServiceViewObject {

    String getName();

    /** The calls of this element, or null when it has none. */
    ICallList getCalls();

    Image getIcon();

    boolean isTopLevel();
}
