/*
 * Provides a two-page workbench editor, a SAM model graph page and a structured source text page,
 * both opened on the same file input. It hands the workbench combined outline and property sheet
 * pages, built lazily from each page's own adapters, and tells them which page is active whenever
 * the tab changes. It also listens to workspace changes and closes itself when its project is
 * about to be closed or deleted. Saving does nothing here, and the source page is made read-only
 * on each page switch.
 */
package com.bea.al.sam.editor;

import com.bea.al.sam.util.FontUtil;
import com.bea.workshop.common.util.ResourceLoader;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class SamMultiPageEditor
  extends MultiPageEditorPart 
  implements IResourceChangeListener
{
  private final static ResourceLoader _resourceLoader =
    new ResourceLoader(SamMultiPageEditor.class);

  MultiOutlinePage mOutline=null;
  private MultiPropertySheetpage mPropsPage;
  private NewSAMModelEditor mSamEditor;
  private StructuredTextEditor mSourceEditor;

  public SamMultiPageEditor() {
    // The workspace keeps this listener until dispose removes it, so the two calls must stay
    // paired.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
  }

  
  public void dispose() {
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    super.dispose();
  }
  

  protected void createPages() {    
    FontUtil.initialize(this.getContainer().getShell().getDisplay());

    if (getEditorInput() != null) {
      // The cast assumes the input is file based; any other input type fails here.
      setPartName(((IFileEditorInput) getEditorInput()).getFile().getName());
    }

    mSamEditor = new NewSAMModelEditor();
    mSourceEditor = new StructuredTextEditor();
    try {
      // Pages are added in order, so the model page gets index 0 and the text page index 1, which
      // the outline and property pages later use through setActive.
      int samIndex = addPage(mSamEditor, getEditorInput());      
      int textIndex = addPage(mSourceEditor, getEditorInput());
      setPageText(samIndex, _resourceLoader.resource("model-label"));
      setPageText(textIndex, _resourceLoader.resource("source-label"));
    } 
    catch (PartInitException e) {
      // A failure is only printed, so any page added before it stays open and the editor goes on
      // with fewer pages.
      e.printStackTrace();
    }    
  }


  public void doSave(IProgressMonitor monitor) {    
  }  

  
  public void doSaveAs() {    
  }  

  
  public boolean isSaveAsAllowed() {
    return false;
  }

  
  public Object getAdapter(Class adapter) {
    if (adapter == IContentOutlinePage.class) {
      return getOverviewOutlinePage();
    }    
    if (adapter == IPropertySheetPage.class) {
      return getPropertySheetPage();
    } else {
      return super.getAdapter(adapter);
    }
  }
  
  /**
   * Built only once, on first request, from the pages that exist at that moment; each page's
   * adapter is cast to Page and stored with its editor.
   */
  private Object getPropertySheetPage() {
    if (mPropsPage == null) {
      mPropsPage = new MultiPropertySheetpage();
      for (int i = 0; i < this.getPageCount(); i++) {
        IEditorPart part = getEditor(i);
        if (part != null) {
          Page p = (Page) part.getAdapter(IPropertySheetPage.class);
          mPropsPage.add(p, part);
        }
      }
    }
    return mPropsPage;
  }

  protected void pageChange(int newPageIndex) {    
    super.pageChange(newPageIndex);    
    // Runs on every switch, which keeps the source text read-only whichever page is shown.
    mSourceEditor.getTextViewer().setEditable(false);
    // The combined pages exist only after the workbench has asked for them, so each one is
    // notified only if it is non-null.
    if (mOutline != null)
    {
      mOutline.setActive(newPageIndex);
    }
    if (mPropsPage != null){
      mPropsPage.setActive(newPageIndex);
    }
  }
  
  private Object getOverviewOutlinePage() {
    if (mOutline == null) {
      mOutline = new MultiOutlinePage();
      for (int i = 0; i < this.getPageCount(); i++) {
        IEditorPart part = getEditor(i);
        if (part != null) {
          Page p = (Page) part.getAdapter(IContentOutlinePage.class);
          mOutline.add(p, part);
        }
      }
    }
    return mOutline;
  }

  public void resourceChanged(final IResourceChangeEvent event) {
    // For these two event types the event's resource is the project, so the check below compares
    // it with the project of this editor's file.
    if (event.getType() == IResourceChangeEvent.PRE_CLOSE
        || event.getType() == IResourceChangeEvent.PRE_DELETE) {
      // Resource notifications can arrive off the UI thread, so closing the editor is posted to
      // the display thread.
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          IWorkbenchPage pages[] = getSite().getWorkbenchWindow().getPages();
          for (int i = 0; i < pages.length; i++) {
            if (((IFileEditorInput) getEditorInput()).getFile().getProject().equals(
                    event.getResource())) {
              IEditorPart editorPart = pages[i].findEditor(getEditorInput());
              pages[i].closeEditor(editorPart, true);
            }
          }
        }
      });
    }
  }
}
