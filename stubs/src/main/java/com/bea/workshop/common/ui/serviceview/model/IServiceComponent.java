/* Stand-in for the maker's service-view model interface IServiceComponent (not available): a component
   (for example a reference) used by a top-level service and listed in an IComponentList. */
package com.bea.workshop.common.ui.serviceview.model;

public interface IServiceComponent extends IServiceDescription {

    String getUnqualifiedName();

    String getXml();
}
