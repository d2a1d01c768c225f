/* Stand-in for the maker's service-view model interface IVariableList (not available): the variables of a
   service. */
package com.bea.workshop.common.ui.serviceview.model;

import java.util.List;

public interface IVariableList extends IServiceViewObject {

    List<IVariable> getVariables();
}
