package com.bea.al.sam.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Shows one page at a time out of several, by stacking their controls in a StackLayout. mPages and
 * mEditors are parallel lists: the page at index i is paired with the editor at index i.
 */
public class MultiOutlinePage extends Page implements IContentOutlinePage, IAdaptable {
    Composite             mRoot;
    Page                  mActivePage;
    StackLayout           mlayout = new StackLayout();
    List<Page>            mPages  = new ArrayList<Page>();
    List<IEditorPart>     mEditors  = new ArrayList<IEditorPart>();
   
    /**
     * Only pages added before this call get a control. At least one page must be added first,
     * because index 0 is activated unconditionally.
     */
    public void createControl(Composite parent) { 
        mRoot = new Composite(parent, SWT.NONE);
        mRoot.setLayout(mlayout);
        for(int i = 0; i < mPages.size(); i++) {
        	mPages.get(i).createControl(mRoot);
        }
        this.setActive(0);
    }
    
    Composite getRoot() { return mRoot; }
    
    /**
     * Pages and editors are appended together so their indexes stay paired. Call this before init
     * and createControl.
     */
    public void add(Page outlinePage, IEditorPart parentEditor) {
    	mPages.add(outlinePage);
    	mEditors.add(parentEditor);
    }
    
    public void init(IPageSite pageSite) {
    	super.init(pageSite);
    	for( int i = 0; i < mPages.size(); i++ ) {
    		mPages.get(i).init(pageSite);
    	}
    }
    
    /**
     * topControl must be set before layout() so the stack shows the new page. Needs mRoot, so this
     * is only valid after createControl.
     */
    private void setActive(Page newPage) {
        mActivePage = newPage;
        mlayout.topControl = newPage.getControl();
        mRoot.layout();        
    }
    
    /**
     * Switching pages re-inits the page with this page's site. It also points the site's selection
     * provider at the paired editor's provider.
     */
    public void setActive(int newPageIndex) {
        this.setActive(mPages.get(newPageIndex));
        mPages.get(newPageIndex).init(getSite());
        getSite().setSelectionProvider(mEditors.get(newPageIndex).getSite().getSelectionProvider());
        
        // Pages that listen for selection are added to the editor's provider on every activation.
        // dispose removes them.
        if(mPages.get(newPageIndex) instanceof ISelectionChangedListener ){
            ISelectionChangedListener listener = 
                (ISelectionChangedListener)mPages.get(newPageIndex);
            mEditors.get(newPageIndex).getSite().getSelectionProvider().addSelectionChangedListener(listener);         
        }
    }
    
    /**
     * Takes the listening pages off their editors' providers and disposes every page.
     */
    public void dispose() {
        for(int i = 0; i < mPages.size(); i++) {
            if(mPages.get(i) instanceof ISelectionChangedListener) {
                mEditors.get(i).getSite().getSelectionProvider().removeSelectionChangedListener(
                    (ISelectionChangedListener)mPages.get(i));
            }
            mPages.get(i).dispose();
        }
        super.dispose();
    }
    
    public Control getControl() {
        return mRoot;
    }

    /**
     * Valid only after createControl has activated a page, since mActivePage is null before that.
     */
    public void setFocus() {
        mActivePage.setFocus();
    }
    
    // ISelectionProvider implementation
    /**
     * Adds a listener for selection changes in this selection provider.
     * Has no effect if an identical listener is already registered.
     *
     * @param listener a selection changed listener
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        // Each page's site must already have a selection provider, so init must have run.
        for(int i = 0; i < mPages.size(); i++) {
        	mPages.get(i).getSite().getSelectionProvider().addSelectionChangedListener(listener);
        }        
    }

    /**
     * Returns the current selection for this provider.
     *
     * @return the current selection
     */
    public ISelection getSelection() {
        return mActivePage.getSite().getSelectionProvider().getSelection();
    }

    /**
     * Removes the given selection change listener from this selection provider.
     * Has no affect if an identical listener is not registered.
     *
     * @param listener a selection changed listener
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        for(int i = 0; i < mPages.size(); i++) {
        	mPages.get(i).getSite().getSelectionProvider().removeSelectionChangedListener(listener);
        }  
    }

    /**
     * Sets the current selection for this provider.
     *
     * @param selection the new selection
     */
    public void setSelection(ISelection selection) {
    	mActivePage.getSite().getSelectionProvider().setSelection(selection);
	}

	/**
	 * Pages are asked in add order, and the first non-null adapter wins. The result is null when
	 * no page supplies one.
	 */
	public Object getAdapter(Class adapter) {
		for(int i = 0; i < mPages.size(); i++) {
			if( mPages.get(i) instanceof IAdaptable ) {
				Object ret = ((IAdaptable)mPages.get(i)).getAdapter(adapter);
				if( ret != null ) {
					return ret;
				}
			}
		}
		return null;
	}
	
   
}
