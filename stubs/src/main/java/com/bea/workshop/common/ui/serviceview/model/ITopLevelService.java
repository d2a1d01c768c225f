/* Stand-in for the maker's service-view model interface ITopLevelService (not available): the service at the
   root of the service view, owning components, variables and editing state. */
package com.bea.workshop.common.ui.serviceview.model;

import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.actions.GlobalActionSupport;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.dnd.Transfer;

public interface ITopLevelService extends IServiceDescription {

    void addResourceChangeNotifier(IResourceChangeNotifier notifier);

    void removeResourceChangeNotifier(IResourceChangeNotifier notifier);

    /** The call that handles the given callback, or null. */
    ICall getCallbackHandler(ICall callback);

    IComponentList getComponents();

    List<Transfer> getDropTransferTypes();

    String getServiceCategory();

    List<String> getStatusMessages();

    IVariableList getVariables();

    boolean isDirty();

    boolean isInterfaceImmutable();

    void save(IProgressMonitor monitor);

    void setGlobalActionSupport(GlobalActionSupport support);

    IDiagnostic.Level getOverallDiagnosticLevel();
}
