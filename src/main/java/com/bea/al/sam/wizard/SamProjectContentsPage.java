/*
 * Collects a new project's name, location and source choice, and keeps the wizard and the page's
 * completion state in step with what the user enters. Each key release in the name field
 * recomputes the default location (workspace location plus name) when the defaults checkbox is
 * ticked, then runs validatePage. validatePage checks the name, then the location, then the source
 * selection from the base class, and stops at the first failure. The checkbox switches the
 * location field between the default path and the last custom path held in userPath, enabling the
 * location widgets only for a custom path. createControl must run before validatePage, isDefault
 * or getProjectLocation, since they read the widgets it builds.
 */
package com.bea.al.sam.wizard;

import com.bea.al.core.wizard.ISourceWidgetMessages;
import com.bea.al.sam.Activator;
import com.bea.al.sam.util.SamHelpConstants;
import com.bea.workshop.common.util.ResourceLoader;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class SamProjectContentsPage extends AbstractSamContentsWizardPage
{
    /**
     * Supplies every localized label and message on this page, looked up by key against this
     * class.
     */
    private static ResourceLoader _resourceLoader = new ResourceLoader(SamProjectContentsPage.class) ;
    
    // new project widgets
    private Text _projectNameTextField;
    private Button useDefaultsButton;
    private Label locationLabel;
    private Text locationPathField;
    private Button browseButton;
    /**
     * Last custom location, saved when the defaults box is ticked so that unticking can restore
     * it; it starts empty, so the first untick clears the field.
     */
    private String userPath= "";
    
    /**
     * Used to check project name syntax and to look up whether a project of that name already
     * exists.
     */
    private final IWorkspace _workspace;
    
    public SamProjectContentsPage() {
        super("SamProjectContentsPage", false); //$NON-NLS-1$
        setTitle(_resourceLoader.resource("title", new Object[0])); 
        setDescription(_resourceLoader.resource("description", new Object[0])); 
        setImageDescriptor(Activator.Images.SAM_PROJECT_IMAGE.getImageDescriptor());
        _workspace = ResourcesPlugin.getWorkspace();
    }
 
    @Override
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        composite.setLayout(initGridLayout(new GridLayout(1,false), true));
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        // The name field must exist before the contents widgets, because createUserArea reads
        // getProjectName to fill the initial default path; with the name still empty, that path is
        // the workspace location itself.
        createProjectNameWidgets(composite);
        createContentsWidgets(composite);
        
        // The inner message class gives the base class's source widgets this page's own labels.
        createSourceWidgets(composite, new NewSamProjectSourceMessages());

        setControl(composite);
        Dialog.applyDialogFont(composite);
        
        // Associate the context-sensitive help with the parent as well, in
        // case the composite we created above doesn't fill in the page, so
        // that even clicking on a gap will bring up the associated help.
        IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
        help.setHelp(parent, SamHelpConstants.SAM_PROJECT_NAME_PAGE_HELP_ID);
        
    }
    private void createProjectNameWidgets(Composite parent) {
        Composite nameComposite = new Composite(parent, SWT.NONE);
        nameComposite.setFont(parent.getFont());
        nameComposite.setLayout(initGridLayout(new GridLayout(2,false), false));
        GridData gd = new GridData(SWT.FILL, SWT.NONE, true, false);
        nameComposite.setLayoutData(gd);

        Label projNameLabel = new Label(nameComposite, SWT.NONE);
        projNameLabel.setText(_resourceLoader.resource("project-name",new Object[0]));
        _projectNameTextField = new Text(nameComposite, SWT.BORDER);

        gd = new GridData(SWT.FILL, SWT.NONE, true, false);
        _projectNameTextField.setLayoutData(gd);
        _projectNameTextField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                // Don't need to do anything here.
            }

            // Runs on every key release, so the default path follows the name as it is typed: with
            // a workspace at /ws and the name "foo", the field shows /ws/foo.
            // TextProcessor.process prepares the path for display in bidirectional locales.
            public void keyReleased(KeyEvent e) {
                if (isDefault()) {
                    String defaultPath = Platform.getLocation().append(
                            getProjectName()).toString();
                    locationPathField.setText(TextProcessor.process(defaultPath));
                }
                validatePage();
            }

        });
    }
    private void createContentsWidgets(Composite parent) {
        Font font = parent.getFont();
        Group projectGroup = new Group(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        projectGroup.setLayout(layout);
        projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        projectGroup.setFont(font);
        projectGroup.setText(_resourceLoader.resource("project-contents",new Object[0]));

        useDefaultsButton = new Button(projectGroup, SWT.CHECK | SWT.RIGHT);
        useDefaultsButton.setText(_resourceLoader.resource("use-defaults",new Object[0]));
        useDefaultsButton.setFont(font);
        useDefaultsButton.setSelection(true);

        useDefaultsButton.addSelectionListener(new SelectionAdapter() {
            /*
             * (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // Ticking saves the custom text into userPath before the default path overwrites
                // it; unticking puts that saved text back, so a custom path survives a round trip
                // through the checkbox.
                boolean useDefaults = useDefaultsButton.getSelection();
                if (useDefaults) {
                    userPath = locationPathField.getText();
                    String defaultPath = Platform.getLocation().append(
                            getProjectName()).toString();
                    locationPathField.setText(TextProcessor.process(defaultPath));
                } else {
                    locationPathField.setText(TextProcessor.process(userPath));
                }
                setUserAreaEnabled(!useDefaults);
            }
        });

        GridData buttonData = new GridData();
        buttonData.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(buttonData);

        createUserArea(projectGroup);
    }
    /**
     * Create the area where the user will enter the data.
     * @param projectGroup
     */
    private void createUserArea(Composite projectGroup) {
        Font font = projectGroup.getFont();

        locationLabel = new Label(projectGroup, SWT.NONE);
        locationLabel.setFont(font);
        locationLabel.setText(_resourceLoader.resource("directory",new Object[0]));

        // location entry field
        locationPathField = new Text(projectGroup, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        locationPathField.setLayoutData(data);
        locationPathField.setFont(font);
        String defaultPath = Platform.getLocation().append(getProjectName())
                .toString();
        locationPathField.setText(TextProcessor.process(defaultPath));
        // Text.setText also fires this listener, so the programmatic updates from the name field
        // and checkbox revalidate the page as well.
        locationPathField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validatePage();
            }
        });
        // browse button
        browseButton = new Button(projectGroup, SWT.PUSH);
        browseButton.setFont(font);
        browseButton.setText(_resourceLoader.resource("browse",new Object[0]));
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleLocationBrowseButtonPressed();
            }
        });

        // The user area starts disabled to match the checkbox, which starts selected.
        setUserAreaEnabled(false);
    }
    /**
     * @param enabled enable or disable the user entry fields
     */
    private void setUserAreaEnabled(boolean enabled) {
        locationLabel.setEnabled(enabled);
        locationPathField.setEnabled(enabled);
        browseButton.setEnabled(enabled);
    }
    /**
     * Come up with a browse dialog so the user can choose a path.
     */
    protected void handleLocationBrowseButtonPressed() {
        DirectoryDialog dialog = new DirectoryDialog(locationPathField.getShell());
        dialog.setMessage(_resourceLoader.resource("directory",new Object[0]));

        // The dialog opens at the current location only when that directory exists on disk;
        // otherwise it uses its own starting folder.
        String dirName = getPathFromLocationField();
        if (dirName != null && dirName.length() != 0) {
            File path = new File(dirName);
            if (path.exists()) {
                dialog.setFilterPath(dirName);
            }
        }

        // open returns null on cancel, which leaves the field as it was.
        String selectedDirectory = dialog.open();
        if (selectedDirectory != null) {
            locationPathField.setText(TextProcessor.process(selectedDirectory));
        }
    }
    /*
     * Return the path from the location field, reading it as a URI when
     * possible and falling back to the raw text otherwise.
     */
    private String getPathFromLocationField() {
        // Text that parses as a URI yields only its path part: "file:/tmp/x" and "/tmp/x" both
        // give "/tmp/x". Text that fails to parse, such as a path containing a space, is returned
        // unchanged.
        URI fieldURI;
        try {
            fieldURI = new URI(locationPathField.getText());
        } catch (URISyntaxException e) {
            return locationPathField.getText();
        }
        return fieldURI.getPath();
    }
    /**
     * Returns whether the current project location is valid.
     * @return <code>true</code> if valid, <code>false</code> else
     */
    private boolean isValidLocation() {
        // The default location needs no check, so a ticked checkbox is valid whatever the field
        // holds.
        if (isDefault()) {
            return true;
        }

        String errorMessage = null;
        String locationFieldContents = locationPathField.getText();
        if (locationFieldContents.length() == 0) {
            errorMessage = IDEWorkbenchMessages.WizardNewProjectCreationPage_projectLocationEmpty;
        }
        // Rejects a custom location inside the workspace location: with a workspace at /ws,
        // /ws/foo fails. When both checks match, this message replaces the empty-field message.
        IPath projectPath = new Path(locationFieldContents);
        if (Platform.getLocation().isPrefixOf(projectPath)) {
            errorMessage = _resourceLoader.resource("default-location-error", new Object[0]);
        }

        // Clears any informational message so that only the error, or nothing, is shown.
        setMessage(null);
        setErrorMessage(errorMessage);
        return errorMessage == null;
    }
    public boolean isDefault() {
        return useDefaultsButton.getSelection();
    }
    @Override
    protected void validatePage() {
        // Checks run in this order and each one runs only if the previous passed, so the page
        // shows the first problem found and Next stays disabled until all three pass.
        _enableNext = isProjectNameValid();
        if (_enableNext) {
            _enableNext = isValidLocation();
        }
        if (_enableNext) {
            // A null message means the source selection is acceptable, and passing it also clears
            // any earlier error.
            String errorMsg = getSourceSelectionErrorMessage();
            setErrorMessage(errorMsg);
            _enableNext = (errorMsg == null);
        }
        setPageComplete(_enableNext);        
    }
    private boolean isProjectNameValid() {
        // The wizard receives the name and location on every validation, before any check, so it
        // can hold values that turn out to be invalid; the location is null while the defaults box
        // is ticked.
        String projectFieldContents = _projectNameTextField.getText();
        ((AbstractSAMWizard)getWizard()).setProjectName(projectFieldContents);
        ((AbstractSAMWizard)getWizard()).setProjectLocation(getProjectLocation());
        
        // An empty name is shown as a prompt, not an error, but it still leaves the page
        // incomplete.
        if (projectFieldContents.equals("")) { //$NON-NLS-1$
            setErrorMessage(null);
            setMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectNameEmpty);
            return false;
        }

        IStatus nameStatus = _workspace.validateName(projectFieldContents, IResource.PROJECT);

        if (!nameStatus.isOK()) {
            setErrorMessage(nameStatus.getMessage());
            return false;
        }

        // Reached only once the name's syntax is valid; a name matching an existing workspace
        // project is rejected.
        final IProject handle = getProjectHandle();

        // A name that already exists as a project in the workspace is rejected here, after the
        // syntax check above has passed.
        if (handle.exists()) {
            setErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage);
            return false;
        }
        
        setMessage(null);
        setErrorMessage(null);
        return true;
    }
    private IProject getProjectHandle() {
        // Builds a handle for the name typed so far; the handle exists only if such a project is
        // already in the workspace.
        return _workspace.getRoot().getProject(getProjectName());
    }
    /**
     * Returns the current project location path as entered by 
     * the user, or <code>null</code> if the project is 
     * to be created in the workspace root.
     * @return a <code>String</code>.
     */
    public String getProjectLocation() {
        if (this.isDefault()) {
            return null;
        }
        return locationPathField.getText();
    }
    public String getProjectName() {
        // Before createControl builds the name field this returns an empty string instead of
        // failing.
        if(_projectNameTextField == null) {
            return ""; //$NON-NLS-1$
        }
        return _projectNameTextField.getText();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean visible)
     */
    @Override
    public void setVisible(boolean show) {
        super.setVisible(show);
        if (show) {
            // Puts the cursor in the name field each time the page is shown.
            _projectNameTextField.setFocus();
        }
    }
    /**
     * Labels for the source selection widgets built by the base class, all read through the page's
     * resource loader.
     */
    private class NewSamProjectSourceMessages implements ISourceWidgetMessages {

        @Override
        public String getExistingCompositeButtonText() {
            return _resourceLoader.resource("new-sam-sca", new Object[0]); 
        }

        @Override
        public String getGroupText() {
            return _resourceLoader.resource("project-source",new Object[0]); 
        }

        @Override
        public String getNonSCAButtonText() {
            return _resourceLoader.resource("new-sam-product",new Object[0]);
        }

        @Override
        public String getSelectServiceTypeLabelText() {
            return _resourceLoader.resource("select-product-type", new Object[0]); 
        }
        
    }
}
