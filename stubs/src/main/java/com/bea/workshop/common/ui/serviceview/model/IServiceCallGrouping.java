/* Stand-in for the maker's service-view model interface IServiceCallGrouping (not available): a service
   description that groups calls (for example a service with its interface and bindings). */
package com.bea.workshop.common.ui.serviceview.model;

public interface IServiceCallGrouping extends IServiceDescription {

    String getUnqualifiedName();

    String getXml();
}
