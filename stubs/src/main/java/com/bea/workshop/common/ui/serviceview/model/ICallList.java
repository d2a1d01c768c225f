/* Stand-in for the maker's service-view model interface ICallList (not available): the calls of a service,
   with the order they are shown in. */
package com.bea.workshop.common.ui.serviceview.model;

import java.util.Comparator;
import java.util.List;

public interface ICallList extends IServiceViewObject {

    /** The calls; may be null. */
    List<ICall> getCalls();

    Comparator<ICall> getComparator();
}
