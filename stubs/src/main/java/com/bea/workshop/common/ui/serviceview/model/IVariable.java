/* Stand-in for the maker's service-view model interface IVariable (not available): one variable
   (property) of a service. */
package com.bea.workshop.common.ui.serviceview.model;

public interface IVariable extends IServiceViewObject {

    String getLabel();

    String getToolTip();
}
