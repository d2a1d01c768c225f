/* Stand-in for the maker's service-view model interface IServiceComponent (not available): a component
   (for example a reference) used by a top-level service and listed in an IComponentList. */
package com.bea.workshop.common.ui.serviceview.model;

import java.util.List;

import org.eclipse.jface.action.IAction;

public interface IServiceComponent extends IServiceDescription {

    String getUnqualifiedName();

    String getSignatureAsString();

    String getXml();

    List<ICallDecorator> getDecorators();

    boolean expectsData();

    boolean returnsData();

    boolean isImplemented();

    boolean isInbound();

    boolean isInherited();

    boolean isOneway();

    boolean isReadOnly();

    IAction getDeleteAction();

    IAction getDoubleClickAction();

    IAction getDefaultNavigationAction();

    IAction getLocalNavigationAction();
}
