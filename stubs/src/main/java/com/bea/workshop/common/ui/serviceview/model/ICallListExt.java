/* Stand-in for the maker's service-view model interface ICallListExt (not available): a call list whose
   calls are grouped under service descriptions. */
package com.bea.workshop.common.ui.serviceview.model;

import java.util.List;

public interface ICallListExt extends ICallList {

    List<IServiceDescription> getCallGroups();
}
