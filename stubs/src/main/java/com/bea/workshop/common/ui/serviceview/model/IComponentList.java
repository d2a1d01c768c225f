/* Stand-in for the maker's service-view model interface IComponentList (not available): the components of a
   top-level service, with the order they are shown in. */
package com.bea.workshop.common.ui.serviceview.model;

import java.util.Comparator;
import java.util.List;

public interface IComponentList extends IServiceViewObject {

    List<IServiceComponent> getComponents();

    Comparator<IServiceComponent> getComparator();
}
