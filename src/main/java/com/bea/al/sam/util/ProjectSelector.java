/*
 * Shows a list dialog of the given projects, labelled as Java elements, and lets OK be pressed
 * only while exactly one entry is selected. The same list serves as both the dialog input and the
 * content, and the OK state is set from the initial selection when the shell is sized and then
 * again on each selection change.
 */
package com.bea.al.sam.util;

import java.util.List;

import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * <br>
 * <br>
 * Creates Dailog that asks the user which Projects are to be picked in
 * the ProjectSelector.
 *
 */

public class ProjectSelector extends ListDialog{
	
	public ProjectSelector(Shell parentShell, List projects, String message) {
		super(parentShell);
		setInput(projects);
		setContentProvider(new ContentProvider(projects));
		setLabelProvider(new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT));
		setMessage(message);
	}
	
	
	protected Control createDialogArea(Composite container) {
		Control result= super.createDialogArea(container);
		
		// Runs on each selection change; zero or several selected rows disable OK.
		getTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel= (IStructuredSelection) getTableViewer().getSelection();
				getOkButton().setEnabled(sel != null && sel.size() == 1);
			}
		});
		return result;
	}
	
	/**
	 * Sets OK from the initial selection: enabled only for exactly one element.
	 */
	protected void constrainShellSize() {
		List initialSel= getInitialElementSelections();
		getOkButton().setEnabled(initialSel != null && initialSel.size() == 1);

		super.constrainShellSize();
	}

	
    static class ContentProvider implements IStructuredContentProvider {

    	/**
    	 * Holds the same list that the constructor also passed to setInput.
    	 */
    	private List fProjects;

        public ContentProvider(List projects) {
        	fProjects= projects;
        }
        
        /**
         * Ignores inputElement and returns the list given to the constructor.
         */
        public Object[] getElements(Object inputElement) {
        	return fProjects.toArray();
        }

       public void dispose() {
       }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { 
        	
        }

    }
}
