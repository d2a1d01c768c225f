/* Stand-in for the maker's service-view model interface ITopLevelService (not available): the service at the
   root of the service view, owning components, variables and editing state. */
package com.bea.workshop.common.ui.serviceview.model;

public interface ITopLevelService extends IServiceDescription {

    /** The call that handles the given callback, or null. */
    ICall getCallbackHandler(ICall callback);

    IComponentList getComponents();

    String getServiceCategory();

    IVariableList getVariables();
}
