/* Stand-in for the maker's service-view model interface IServiceDescription (not available): a service-like
   element (top-level service, component, call grouping) shown as a box in the service view. */
package com.bea.workshop.common.ui.serviceview.model;

import com.bea.workshop.common.model.IDiagnostic;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface IServiceDescription extends IServiceViewObject {

    String getName();

    /** The calls of this element, or null when it has none. */
    ICallList getCalls();

    Image getIcon();

    boolean hasOutboundCalls();

    boolean isTopLevel();

    void registerChangeNotifier(IServiceChangeNotifier notifier);

    void unregisterChangeNotifier();

    /** Diagnostics of this element; may be null. */
    List<IDiagnostic> getDiagnostics();
}
