/* Stand-in for the maker's service-view model interface IVariable (not available): one variable
   (property) of a service. */
package com.bea.workshop.common.ui.serviceview.model;

import com.bea.workshop.common.model.IDiagnostic;

import java.util.List;

import org.eclipse.jface.action.IAction;

public interface IVariable extends IServiceViewObject {

    String getLabel();

    String getToolTip();

    /** Diagnostics of this variable; may be null. */
    List<IDiagnostic> getDiagnostics();

    IAction getDoubleClickAction();
}
