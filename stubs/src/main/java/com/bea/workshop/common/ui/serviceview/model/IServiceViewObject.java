/* Stand-in for the maker's service-view model interface IServiceViewObject (not available): base of every
   object shown in the service view; it adapts to helper roles (hover, menu) and exposes the object it wraps. */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.core.runtime.IAdaptable;

public interface IServiceViewObject extends IAdaptable {

    /** The model object behind this view object (used for selection), or null. */
    Object getUnderlyingObject();
}
