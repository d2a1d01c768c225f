/*
 * Opens the SAM editor for a project as a workbench action delegate. The action is enabled only
 * when the selection is a single accessible Java or plain project that carries the
 * aqualogic.common facet. run builds an editor input from the stored project and optional
 * composite name and opens the editor. If an editor was already open for that input, it forces a
 * refresh; any exception is logged.
 */
package com.bea.al.sam.actions;

import com.bea.al.sam.Activator;
import com.bea.al.sam.editor.NewSAMModelEditor;
import com.bea.al.sam.editor.SamEditorInput;
import com.bea.workshop.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class LaunchSamEditor implements IActionDelegate
{

  // Our input, based on the project
  private IProject _project;
  /**
   * Optional; passed to the editor input when set, and kept across selection changes because
   * selectionChanged never clears it.
   */
  private String _compositeName = null;

  public LaunchSamEditor()
  {
  }

  public void run(IAction action)
  {

    // Create our editor input object.
    SamEditorInput input = new SamEditorInput(_project);
    if (_compositeName != null)
    {
      input.setCompositeName(_compositeName);
    }

    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    IWorkbenchPage page = null;
    if (workbenchWindow != null)
    {
      page = workbenchWindow.getActivePage();
    }

    try
    {
      // Looked up before opening so an editor that was already open can be told apart;
      // forceRefresh is called only in that case, on the editor openEditor returns.
      IEditorPart openEditorPart = page.findEditor(input);
      IEditorPart editorPart = page.openEditor(input,
          "NewSAMModelEditor");

      if (openEditorPart != null)
      {
        assert (openEditorPart == editorPart);
        if (openEditorPart instanceof NewSAMModelEditor)
        {
          ((NewSAMModelEditor) editorPart).forceRefresh(null);
        }
      }
    }
    catch (Exception e)
    {
      LoggingService.logException(Activator.getDefault(), e);
    }
  }

  public void selectionChanged(IAction action, ISelection selection)
  {
    boolean enable = false;

    // Reset on every selection so a selection that fails the checks below leaves no project from
    // before.
    _project = null;

    if (selection != null && (selection instanceof IStructuredSelection))
    {
      IStructuredSelection structSelection = (IStructuredSelection) selection;

      if (structSelection.size() == 1
          && (structSelection.getFirstElement() instanceof IJavaProject))
      {
        IJavaProject javaProject = (IJavaProject) structSelection
            .getFirstElement();
        _project = javaProject.getProject();
      }

      // A plain project is taken only when the selection did not already resolve as a Java
      // project.
      if (structSelection.size() == 1
          && (structSelection.getFirstElement() instanceof IProject)
          && _project == null)
      {
        _project = (IProject) structSelection.getFirstElement();
      }

      if (_project != null && _project.isAccessible())
      {
        // check if SAM facet present
        try
        {
          IFacetedProject facetedProject = ProjectFacetsManager
              .create(_project);
          // Enables the action only when the facet is present; a CoreException from the facet
          // lookup leaves it disabled.
          IProjectFacet thisFacet = ProjectFacetsManager
              .getProjectFacet("aqualogic.common");
          if (facetedProject != null && facetedProject.hasProjectFacet(thisFacet))
          {
            enable = true;
          }
        }
        catch (CoreException ce)
        {
          // The action stays disabled
        }
      }
    }
    action.setEnabled(enable);
  }

  /**
   * Lets callers set the project directly; a later selectionChanged call overwrites it.
   */
  public void setProject(IProject project)
  {
    _project = project;
  }

  public void setCompositeName(String compName)
  {
    _compositeName = compName;
  }
}
