/* Stand-in for the maker's service-view model interface ICall (not available): one call (operation,
   interface or binding) listed under a service in the service view. */
package com.bea.workshop.common.ui.serviceview.model;

import com.bea.workshop.common.model.IDiagnostic;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public interface ICall extends IServiceViewObject {

    String getName();

    String getUnqualifiedName();

    String getSignatureAsString();

    String getXml();

    List<ICallDecorator> getDecorators();

    boolean expectsData();

    boolean returnsData();

    boolean isInbound();

    boolean isOneway();

    boolean isReadOnly();

    boolean isImplemented();

    boolean isInherited();

    /** True when the call stands for a definition outside the element that shows it. */
    boolean isExternalDefintion();

    IAction getDeleteAction();

    IAction getDoubleClickAction();

    IAction getDefaultNavigationAction();

    IAction getLocalNavigationAction();

    /** Nested calls, or null. */
    ICallList getCalls();

    Image getIcon();

    boolean hasOutboundCalls();

    boolean isTopLevel();

    void registerChangeNotifier(IServiceChangeNotifier notifier);

    void unregisterChangeNotifier();

    /** Diagnostics of this call; may be null. */
    List<IDiagnostic> getDiagnostics();

    /** A new figure that shows this call's diagnostic state. */
    IDiagnosticFigure createDiagnosticFigure();
}
