/*
 * Edit part for a group composite box that lets the user step into the composite. A double-click,
 * or the first context menu entry, moves the editor's navigation down a level. The second entry
 * launches a LaunchSamEditor set up with the composite's name and project, with the label
 * describing it as a browser view.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.actions.LaunchSamEditor;
import com.bea.al.sam.editor.NewSAMModelEditor;
import com.bea.al.sam.model.SamGroupComposite;
import com.bea.workshop.common.util.ResourceLoader;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class SamGroupCompositePart extends SamBoxPart {
  private static final ResourceLoader _resourceLoader = new ResourceLoader(SamGroupCompositePart.class);

	public SamGroupCompositePart(SamGroupComposite composite, IGraphEditor editor) {
		super(composite, editor);
	}

	public SamGroupComposite getSamGroupComposite() {
		return (SamGroupComposite) getSamBox();
	}

  /**
   * A double-click navigates down; the graph editor must be a SamGraphEditorProxy for the cast.
   */
  public void performRequest(Request request) {
    if (request.getType() == RequestConstants.REQ_OPEN) {
      ((NewSAMModelEditor.SamGraphEditorProxy)getGraphEditor()).getSamNavigation().navigateDown();
    }
  }
  
  /////////////////////////////////////////////////////////////////////////////////
  
  public void buildContextMenu(IMenuManager menuMgr) {
    // Both actions are created fresh each time the menu is built, so they reflect the composite's
    // current name.
    menuMgr.add(new SamGroupCompositePart.NavigateAction());
    menuMgr.add(new LaunchCompositeInSeparateBrowser());
  }

  private class NavigateAction extends Action {
    private NavigateAction() {
      // The composite name is formatted into the "viewComposite" label.
      setText(_resourceLoader.resource("viewComposite", new Object[]
        {
          getSamGroupComposite().getName()
        }));
    }
    
    public void run() {
      ((NewSAMModelEditor.SamGraphEditorProxy)getGraphEditor()).getSamNavigation().navigateDown();
    }
  }

  /////////////////////////////////////////////////////////////////////////////////
  
  private class LaunchCompositeInSeparateBrowser extends Action {
    private LaunchCompositeInSeparateBrowser() {
      String compositeName = getSamGroupComposite().getName();
      // The launcher is configured here with the name and the project from the owning model, so
      // run() only has to trigger it.
      _launcher.setCompositeName(compositeName);
      _launcher.setProject(getSamGroupComposite().getSamGroupComposites().getSamModel().getProject());
      setText(_resourceLoader.resource("viewCompositeInBorwser", new Object[]
        {
          compositeName
        }));
    }

    public void run() {
      _launcher.run(null);
    }

    /**
     * Each action owns its own launcher; this field initializer runs before the constructor body,
     * so _launcher is ready when it is configured.
     */
    private LaunchSamEditor _launcher = new LaunchSamEditor();
  }
}
