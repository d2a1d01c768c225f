/*
 * Edit part for a component box on the diagram that lets the user open the files the component's
 * implementation points at. A double-click and the context menu share the same lookup. Each one
 * reads the URIs in the implementation's extension and resolves them against the model's project,
 * then against the workspace root. Only files that exist are kept. An open request opens an editor
 * on every such file. The context menu adds one action per file, so the user can pick which one to
 * open.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.Activator;
import com.bea.al.sam.model.SamComponent;
import com.bea.al.sam.model.SamModel;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.util.ResourceLoader;
import com.bea.workshop.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.osoa.xmlns.sca.x10.Implementation;

public class SamComponentPart extends SamBoxPart {

  /**
   * Message resources for this class; the "open-file-text" key supplies the menu label.
   */
  private static final ResourceLoader _resourceLoader = new ResourceLoader(SamComponentPart.class);

  public SamComponentPart(SamComponent component, IGraphEditor editor) {
    super(component, editor);
  }

  public SamComponent getSamComponent() {
    return (SamComponent) getSamBox();
  }

  /**
   * Only REQ_OPEN is handled; every other request type is ignored here.
   */
  public void performRequest(Request request) {
    if (request.getType() == RequestConstants.REQ_OPEN) {
      navigateToArtifact();
    }
  }

  private void navigateToArtifact() {
    Implementation impl = getSamComponent().getScaComponent().getImplementation();

    // A component without an implementation has nothing to navigate to, so stop before asking for
    // URIs.
    if (impl == null) {
      return;
    }

    String uris[] = SyncModel.Extension.getURIsInExtension(impl);

    // The project comes from the model of the editor's top model edit part. Without a project the
    // URIs cannot be resolved, and a null or empty URI array means there is nothing to open.
    IProject proj = ((SamModel) getGraphEditor().getModelEditPart().getModel()).getProject();
    if (proj == null || uris == null || uris.length <= 0) {
      return;
    }

    // Each resolvable URI gets its own editor, so a component with three existing files opens
    // three editors.
    for (String uri : uris) {
      IFile file = getArtifactFile(proj, uri);

      if (file != null && file.exists()) {
        openArtifact(file);
      }
    }
  }

  /**
   * Resolves the URI first as a path relative to the project, then as a full workspace path. It
   * returns null when neither gives an existing file, and proj must not be null.
   */
  private IFile getArtifactFile(IProject proj, String uri) {
    assert proj != null;

    IPath path = new Path(uri);

    IFile file = proj.getFile(path);

    // Note that we *also* look at the workspace root in case the URI
    // fully qualifies the reference. And there is a corner case -
    // testprojects/Lib/schema.xsd may resolve to a file within the project called "Lib" or an external file - if this
    // check fails to find the file, also check the workspace root.
    if (file == null || !file.exists()) {
      // A workspace-root file path needs at least a project segment and a file segment. For
      // example, "Lib/schema.xsd" (2 segments) is retried as schema.xsd in project Lib, while
      // "schema.xsd" (1 segment) is not retried.
      if (path.segmentCount() >= 2) {
        file = proj.getWorkspace().getRoot().getFile(path);
        if (file != null && file.exists()) {
          return file;
        }
      }
      return null;
    }

    return file;
  }

  /**
   * An open failure is logged and not rethrown, so one bad file does not stop the loop over the
   * remaining URIs.
   */
  private void openArtifact(IFile file) {
    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    IWorkbenchPage page = null;
    if (workbenchWindow != null) {
      page = workbenchWindow.getActivePage();
    }
    try {
      IDE.openEditor(page, file);
    }
    catch (PartInitException e) {
      LoggingService.logException(Activator.getDefault(), e);
    }
  }

  /**
   * Uses the same lookup as navigateToArtifact but adds a menu entry per existing file instead of
   * opening it. No entries are added when the implementation, project or URIs are missing.
   */
  public void buildContextMenu(IMenuManager menuMgr) {
    Implementation impl = getSamComponent().getScaComponent().getImplementation();

    if (impl == null) {
      return;
    }

    String[] uris = SyncModel.Extension.getURIsInExtension(impl);

    IProject proj = ((SamModel) getGraphEditor().getModelEditPart().getModel()).getProject();
    if (proj == null || uris == null || uris.length <= 0) {
      return;
    }

    IFile file;
    for (String uri : uris) {
      file = getArtifactFile(proj, uri);
      if (file != null && file.exists()) {
        menuMgr.add(new openFileAction(file));
      }
    }
  }

  /**
   * Menu action bound to one resolved file. Its label formats the file's full workspace path into
   * the "open-file-text" resource, and its icon is the platform's shared file image.
   */
  private class openFileAction extends Action {
    IFile _file;

    public openFileAction(IFile file)
    {
      setText(_resourceLoader.resource("open-file-text", new Object[]
        {
          file.getFullPath().toString()
        }));
      setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE));
      _file = file;
    }

    /**
     * Opens the file with the same steps as openArtifact, logging PartInitException instead of
     * throwing it.
     */
    public void run() {
      IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      IWorkbenchPage page = null;
      if (workbenchWindow != null) {
        page = workbenchWindow.getActivePage();
      }
      try {
        IDE.openEditor(page, _file);
      }
      catch (PartInitException e) {
        LoggingService.logException(Activator.getDefault(), e);
      }
    }
  }
}
