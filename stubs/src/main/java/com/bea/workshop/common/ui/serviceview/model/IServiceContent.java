/* Stand-in for the maker's service-view model interface IServiceContent (not available): marker for the
   content area of a service in the service view. */
package com.bea.workshop.common.ui.serviceview.model;

public interface IServiceContent extends IServiceViewObject {
}
