/*
 * Shows a list of composite files as a tree, lets the user pick which one comes first, and records
 * which other composites each one references. Each top-level entry is a CompositeOrdering wrapping
 * one file; its children are the files it references. setComponentsToSequence must be called after
 * createControl because it feeds the viewer; it builds one entry per file in the given order and
 * selects the first. Tree selection drives button enablement; the Edit button or a double-click
 * opens CompositeOrderingDialog, whose checked entries replace the selected entry's references.
 * getCompositeOrder hands out the live list, whose first element is the initial composite.
 */
package com.bea.al.sam.wizard;

import com.bea.al.core.wizard.AbstractSAMWizardPage;
import com.bea.al.sam.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.osoa.xmlns.sca.x10.Component;

/**
 * Page that allows the user to sequence a list of composites and to create
 * references between them.
 */
public class SequenceCompositesWizardPage extends AbstractSAMWizardPage {
    /**
     * Last file list passed in, kept so that passing an equal list again leaves the existing order
     * and references untouched.
     */
    private List<IFile> _composites;
    /**
     * Live sequence shown as the tree's roots; index 0 is the initial composite. Entries compare
     * equal by root file.
     */
    private List<CompositeOrdering> _compositeOrdering;
    private TreeViewer _sequenceViewer;
    private Button _upButton;
    private Button _editButton;


    public SequenceCompositesWizardPage( boolean doImport )
    {
        super("SequenceCompositeWizardpage"); 
        setTitle( "Create Composite References" ); 
        setDescription( "Click the Edit Reference button to create composite references." ); 
    }


    public void setComponentsToSequence(List<IFile> comps){
        // These asserts only run with assertions enabled; the code below reads index 0, so it
        // needs at least one file.
        assert(comps != null);
        assert(comps.size() >= 2);
        
        // List.equals compares elements in order, so a different list holding the same files in
        // the same order also returns early here.
        if (comps.equals(_composites))
            return;
        
        _composites = comps;

        _compositeOrdering = new ArrayList<CompositeOrdering>();
        for(IFile ifile : comps){
            _compositeOrdering.add(new CompositeOrdering(ifile));
        }
        _sequenceViewer.setInput(_compositeOrdering);
        _sequenceViewer.setSelection(new StructuredSelection(_compositeOrdering.get(0)));
    }


    @Override
    public void createControl( Composite parent )
    {
        initializeDialogUnits( parent );

        Composite mainComposite = new Composite(parent, SWT.NONE); 
        GridLayout gl = new GridLayout(2, false);
        mainComposite.setLayout(gl);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        mainComposite.setLayoutData(gd);
        
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        
        Label l = new Label(mainComposite, SWT.NONE);
        l.setText("Composite References:"); //$NON-NLS-1$
        gd = new GridData();
        gd.horizontalSpan = 2;
        l.setLayoutData(gd);
        
        createSequenceViewer(mainComposite);
        createButtons(mainComposite);

        mainComposite.setFont(parent.getFont());
        setControl(mainComposite);
    }


    protected void createSequenceViewer(Composite parent) {
        _sequenceViewer = new TreeViewer(parent);
        GridData gd = new GridData(GridData.FILL_BOTH);
        _sequenceViewer.getTree().setLayoutData(gd);
        _sequenceViewer.setContentProvider(new SequenceViewerContentProvider());
        _sequenceViewer.setLabelProvider(new ComponentLabelProvider());
        _sequenceViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                updateButtons();
            }
        });
        // widgetDefaultSelected fires on a double-click or Enter in the tree, which opens the same
        // dialog as the Edit button.
        _sequenceViewer.getTree().addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                editSelection();
            }
            public void widgetSelected(SelectionEvent e) {
            }
            
        });

    }

    private void updateButtons() {
        CompositeOrdering co = getSelectedCompositeOrdering();
        // Up is disabled for the entry already at the front; a selected child row is an IFile, so
        // getSelectedCompositeOrdering returns null and both buttons are disabled.
        _upButton.setEnabled(co != null && !co.equals(_compositeOrdering.get(0)));
        _editButton.setEnabled(co != null);
    }


    private void createButtons(Composite parent) {
        Composite buttonComposite = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout(1, true);
        buttonComposite.setLayout(gl);
        GridData gd = new GridData(SWT.NONE, SWT.TOP, false, false);
        buttonComposite.setLayoutData(gd);

        // Up Button
        {
            _upButton = new Button(buttonComposite, SWT.PUSH);
            _upButton.setText("Set As Initial"); 
            gd = new GridData(SWT.FILL, SWT.TOP, true, false);
            _upButton.setLayoutData(gd);
            _upButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                }
                public void widgetSelected(SelectionEvent e) {
                    CompositeOrdering co = getSelectedCompositeOrdering();
                    if (co != null) {
                        reorderSequence(co);
                    }
                }
            });
        }

        // Edit Button
        {
            _editButton = new Button(buttonComposite, SWT.PUSH);
            _editButton.setText("Edit Reference"); 
            gd = new GridData(SWT.FILL, SWT.TOP, true, false);
            _editButton.setLayoutData(gd);
            _editButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                }
                public void widgetSelected(SelectionEvent e) {
                    editSelection();
                }
            });
        }
    }

    private void editSelection() {
        CompositeOrdering co = getSelectedCompositeOrdering();
        if (co != null) {
            CompositeOrderingDialog dialog = new CompositeOrderingDialog(getShell(), co, _compositeOrdering);
            int ok = dialog.open();
            if (ok == Dialog.OK) {
                // The checked entries replace the whole reference list, and only their root files
                // are stored as references. Resetting the input redraws the tree with the new
                // children, and expandAll shows them.
                List<CompositeOrdering> selected = dialog.getSelectedCompositeOrdering();
                // TODO: this invalidates our tree selection - find a way to maintain the selection
                co.removeAllDownstreamComponents();
                for (CompositeOrdering sel : selected) {
                    co.addDownstreamComponent(sel._rootComponent);
                }

                _sequenceViewer.setInput(_compositeOrdering);
                _sequenceViewer.expandAll();
                updateButtons();
            }
        }
    }

    private CompositeOrdering getSelectedCompositeOrdering() {
        // Only the first selected element counts, and child rows are IFiles, so only a top-level
        // row yields an entry.
        TreeSelection selection = (TreeSelection)_sequenceViewer.getSelection();
        Object obj = selection.getFirstElement();
        if (obj instanceof CompositeOrdering) {
            return (CompositeOrdering) obj;
        }
        return null;
    }

    private void reorderSequence(CompositeOrdering firstComponent){
        // move the chosen composite to the front of the sequence
        CompositeOrdering firstComp = _compositeOrdering.get(0);
        // remove finds the entry by root file and it is reinserted at index 0: with [A, B, C] and
        // C chosen, the sequence becomes [C, A, B], and references are unchanged.
        if(!firstComponent.equals(firstComp)){
            _compositeOrdering.remove(firstComponent);
            _compositeOrdering.add(0, firstComponent);

            _sequenceViewer.setInput(_compositeOrdering);
            _sequenceViewer.expandAll();
            updateButtons();
        }
    }

    @Override
    public boolean canFinish() {
        // Finishing is allowed exactly when the page is complete.
        return this.isPageComplete();
    }

    /**
     * Returns the page's own list, so later reordering on this page is visible to a caller holding
     * it.
     */
    public List<CompositeOrdering> getCompositeOrder() {
        return _compositeOrdering;
    }

    private class ComponentLabelProvider implements ILabelProvider {

        /**
         * Top-level entries get the component badge and referenced files the reference icon; other
         * elements get no image.
         */
        public Image getImage(Object element) {
            if (element instanceof CompositeOrdering) {
                return Activator.Images.COMPONENT_BADGE_IMAGE.getImage();
            }
            if (element instanceof IFile) {
                return Activator.Images.REFERENCE_16_IMAGE.getImage();
            }
            return null;
        }

        /**
         * Entries and files are labelled by file name, SCA components by their name, and anything
         * else by toString.
         */
        public String getText(Object element) {
            if (element instanceof CompositeOrdering) {
                return ((CompositeOrdering) element)._rootComponent.getName();
            }
            if (element instanceof Component) {
                return ((Component) element).getName();
            }
            if (element instanceof IFile) {
                return ((IFile) element).getName();
            }
            if (element != null) {
                return element.toString();
            }
            return null;
        }

        public void addListener(ILabelProviderListener listener) {
            // our images and text never change
            return; // our images and text never change
        }

        public void dispose() {
            // nothing
        }

        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {
            // no-op
        }
        
    }

    /**
     * Pairs a composite file with the files it references; the constructor is private, so entries
     * are created only within this page.
     */
    public static class CompositeOrdering {
        private IFile _rootComponent;
        private List<IFile> _downstreamComponents;
        
        private CompositeOrdering(IFile root) {
            _downstreamComponents = new ArrayList<IFile>();
            _rootComponent = root;
        }

        public IFile getRootComponent() {
            return _rootComponent;
        }

        /**
         * A file already referenced is not added again, so the list holds no duplicates.
         */
        public void addDownstreamComponent(IFile component) {
            if (!containsComponent(component)) {
                _downstreamComponents.add(component);
            }
        }

        public void removeAllDownstreamComponents() {
            _downstreamComponents.clear();
        }
        
        public List<IFile> getDownstreamComponents() { return _downstreamComponents; }

        /**
         * Tells whether another entry's root file is among this entry's references; the dialog
         * uses it to pre-check boxes.
         */
        public boolean containsComponent(CompositeOrdering co) {
            return containsComponent(co._rootComponent);
        }
        
        public boolean containsComponent(IFile component) {
            for (IFile file : _downstreamComponents) {
                if (file.equals(component)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Two entries are equal when they wrap the same root file, whatever their references; list
         * remove and the front-of-list checks rely on this.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CompositeOrdering) {
                return _rootComponent.equals(((CompositeOrdering) obj)._rootComponent);
            }
            return super.equals(obj);
        }

        
    }

    /**
     * A List input yields the top-level entries, an entry yields its referenced files, and a file
     * yields null, which hasChildren reports as no children.
     */
    private class SequenceViewerContentProvider implements ITreeContentProvider {
        public void dispose() {
            // nothing
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // nothing
        }

        public Object[] getChildren(Object parentElement) {
            return getElements(parentElement);
        }

        /**
         * Parents are not tracked; null is returned for every element.
         */
        public Object getParent(Object element) {
            return null;
        }

        public boolean hasChildren(Object element) {
            Object[] els = getElements(element);
            if (els == null) {
                return false;
            }
            return els.length > 0;
        }

        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof List) {
                List list = (List) inputElement;
                return list.toArray();
            }
            if (inputElement instanceof CompositeOrdering) {
                return ((CompositeOrdering) inputElement)._downstreamComponents.toArray();
            }
            return null;
        }
    }

    /**
     * Lists every other entry as a checkbox, pre-checked when the edited entry already references
     * it, and gathers the checked entries in _selectedList.
     */
    private static class CompositeOrderingDialog extends Dialog {

        CompositeOrdering _compositeOrdering;
        List<CompositeOrdering> _list;
        List<CompositeOrdering> _selectedList;

        protected CompositeOrderingDialog(Shell parentShell, CompositeOrdering compositeOrdering, List<CompositeOrdering> list) {
            super(parentShell);
            _compositeOrdering = compositeOrdering;
            _list = list;
            _selectedList = new ArrayList<CompositeOrdering>();
        }

        @Override
        protected Control createDialogArea(Composite parent) {
            getShell().setText("Composite Reference"); 
            Composite composite = (Composite) super.createDialogArea(parent);

            Composite area = new Composite(composite, SWT.NONE);
            area.setLayout(new GridLayout(2, false));

            Label image = new Label(area, SWT.NONE); 
            image.setImage(Activator.Images.COMPONENT_BADGE_IMAGE.getImage());

            Label label = new Label(area, SWT.NONE);
            label.setText(_compositeOrdering._rootComponent.getName() + " references:"); //$NON-NLS-1$

            Button button;
            for (CompositeOrdering co : _list) {
                // The edited entry is skipped, so a composite cannot be offered a reference to
                // itself.
                if (!co.equals(_compositeOrdering)) {
                    // Empty label fills the first grid column so that each checkbox lines up under
                    // the heading text rather than under the image.
                    new Label(area, SWT.NONE);

                    button = new Button(area, SWT.CHECK);
                    button.setText(co._rootComponent.getName());
                    button.setImage(Activator.Images.REFERENCE_16_IMAGE.getImage());
                    // The entry is stored on its button so that the listener can tell which entry
                    // was toggled.
                    button.setData("component", co);

                    if (_compositeOrdering.containsComponent(co)) {
                        button.setSelection(true);
                        // Existing references are pre-seeded, so pressing OK without changing
                        // anything keeps them.
                        _selectedList.add(co);
                    }

                    button.addSelectionListener(new SelectionListener() {
                        public void widgetDefaultSelected(SelectionEvent e) {
                        }

                        public void widgetSelected(SelectionEvent e) {
                            Button button = (Button) e.getSource();
                            CompositeOrdering co = (CompositeOrdering) button.getData("component");
                            if (button.getSelection()) {
                                _selectedList.add(co);
                            } else {
                                // remove matches by root file, so unchecking drops the entry even
                                // if it was added at pre-seed time.
                                _selectedList.remove(co);
                            }
                        }
                    });
                }
            }

            return composite;
        }

        /**
         * Read after open returns OK; it holds the entries checked when the dialog closed.
         */
        public List<CompositeOrdering> getSelectedCompositeOrdering() {
            return _selectedList;
        }

    }
}
