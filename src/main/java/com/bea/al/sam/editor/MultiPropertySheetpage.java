/*
 * Stacks several property sheet pages, each paired with an editor, in one composite and shows one
 * of them at a time. Pages are registered with add, and init and createControl are then forwarded
 * to every page. createControl builds each page's control under a StackLayout root and activates
 * index 0. Activating an index does three things: it brings that page's control to the top, points
 * this page's site at that editor's selection provider, and subscribes the page to that provider
 * if it listens for selections. dispose undoes the subscriptions and disposes each page. Action
 * bars go to every page, while focus and workbench selection changes go only to the active page.
 */
package com.bea.al.sam.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class MultiPropertySheetpage extends Page implements IPropertySheetPage {
    Composite             mRoot;
    Page                  mActivePage;
    StackLayout           mlayout = new StackLayout();
    /**
     * mPages and mEditors are parallel lists: the editor at an index owns the selection provider
     * used by the page at the same index.
     */
    List<Page>            mPages  = new ArrayList<Page>();
    List<IEditorPart>     mEditors  = new ArrayList<IEditorPart>();
   
    public void createControl(Composite parent) { 
        mRoot = new Composite(parent, SWT.NONE);
        mRoot.setLayout(mlayout);
        for(int i = 0; i < mPages.size(); i++) {
        	mPages.get(i).createControl(mRoot);
        }
        // At least one page must have been added beforehand, since index 0 is read; with no pages
        // List.get throws.
        this.setActive(0);
    }
    
    Composite getRoot() { return mRoot; }
    
    /**
     * Call before init and createControl, since both only forward to pages already in the list.
     */
    public void add(Page page, IEditorPart parentEditor) {
    	mPages.add(page);
    	mEditors.add(parentEditor);
    }
    
    public void init(IPageSite pageSite) {
    	super.init(pageSite);
    	for( int i = 0; i < mPages.size(); i++ ) {
    		mPages.get(i).init(pageSite);
    	}
    }
    
    private void setActive(Page newPage) {
        mActivePage = newPage;
        // StackLayout shows only topControl, and layout() on the root is needed for the swap to be
        // drawn.
        mlayout.topControl = newPage.getControl();
        mRoot.layout();        
    }
    
    public void setActive(int newPageIndex) {
        this.setActive(mPages.get(newPageIndex));
        // The page is initialised again with this page's site on each activation, on top of the
        // init call forwarded by init.
        mPages.get(newPageIndex).init(getSite());
        // Whatever reads selection through this page's site then follows the active editor's
        // selection provider.
        getSite().setSelectionProvider(mEditors.get(newPageIndex).getSite().getSelectionProvider());
        
        if(mPages.get(newPageIndex) instanceof ISelectionChangedListener ){
            ISelectionChangedListener listener = 
                (ISelectionChangedListener)mPages.get(newPageIndex);
            mEditors.get(newPageIndex).getSite().getSelectionProvider().addSelectionChangedListener(listener);         
        }
    }
    
    public void dispose() {
        for(int i = 0; i < mPages.size(); i++) {
            if(mPages.get(i) instanceof ISelectionChangedListener) {
                // Undoes the subscription made in setActive, using the editor at the same index as
                // the page.
                mEditors.get(i).getSite().getSelectionProvider().removeSelectionChangedListener(
                    (ISelectionChangedListener)mPages.get(i));
            }
        	mPages.get(i).dispose();
        }
    }
    
    @Override
    public Control getControl() {
        return mRoot;
    }

    @Override
    public void setActionBars(IActionBars actionBars) {
        // Every page, not just the active one, receives the same action bars.
        for(int i = 0; i < mPages.size(); i++) {
        	mPages.get(i).setActionBars(actionBars);
        }
    }

    @Override
    public void setFocus() {
        mActivePage.setFocus();
    }

    /**
     * Workbench selection reaches only the active page, and only when it implements
     * ISelectionListener; otherwise the change is dropped.
     */
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        if( mActivePage instanceof ISelectionListener ) {
            ((ISelectionListener)mActivePage).selectionChanged(part, selection);
        }
    }
}
