/*
 * Wizard that creates a new SAM workspace project from models chosen on an endpoint's candidate
 * page. addPages adds, in order, the contents page, its two composite pages, the candidate pages
 * and the standard page. performFinish finds the candidate page for the endpoint chosen in the
 * contents page's combo and hands it to the inner ProjectCreator. ProjectCreator runs as one
 * workspace operation: it creates the project, builds a sync model through the endpoint and
 * publishes it into the project folder. It then records product info, adds the SAM nature, opens
 * the project and opens the first composite in the editor. On failure the project is deleted and
 * null is returned, so no facet is installed.
 */
package com.bea.al.sam.wizard;

import com.bea.al.common.facet.AquaLogicCommonInstallDelegate;
import com.bea.al.core.AbstractSyncEndpoint;
import com.bea.al.core.util.Publisher;
import com.bea.al.core.wizard.CandidateSelectionPage;
import com.bea.al.sam.Activator;
import com.bea.al.sam.editor.SamNature;
import com.bea.al.sam.util.SamEditorUtil;
import com.bea.sync.model.ProductInfo;
import com.bea.sync.model.SyncModel;
import com.bea.sync.read.ModelIdentifier;
import com.bea.workshop.common.util.ResourceLoader;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.wizards.newresource.ResourceMessages;
import org.osoa.xmlns.sca.x10.Composite;

public class NewSamProjectWizard extends AbstractSAMWizard implements INewWizard
{
    private static ResourceLoader _resourceLoader =
        new ResourceLoader( NewSamProjectWizard.class );

    /**
     * Set by performFinish; null after a failed or interrupted creation.
     */
    private IProject newProject;
    private IWorkbench _workbench;
    private IStructuredSelection _selection;
    
    public NewSamProjectWizard()
    {
        super();
        setWindowTitle(_resourceLoader.resource("title"));
    }
    
    @Override
    public void addPages()
    {
        _contentPage = new SamProjectContentsPage();
        addPage(_contentPage);
        addPage(_contentPage.getSelectCompositePage());
        addPage(_contentPage.getSequenceCompositesWizardPage());
        addCandidatePages();
        addPage(_alStandardPage);
        // Creation runs through getContainer().run, which needs the dialog's progress monitor.
        setNeedsProgressMonitor(true);
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        _workbench = workbench;
        _selection = selection;
    }
    
    @Override
    public boolean performFinish()
    {
        // Merged projects are rejected outright instead of being built.
        if (_contentPage.isMergedProject())
        {
            throw new IllegalStateException("No support for merged projects");
        }
        else
        {
            // Needs a selection in the combo: with none, getSelectionIndex is -1 and Combo.getItem
            // throws IllegalArgumentException.
            CandidateSelectionPage page = getPropertiesPageForEndpoint(_contentPage._selectServiceTypeCombo.getItem(_contentPage._selectServiceTypeCombo.getSelectionIndex()));
            assert (page != null);
            newProject =  new ProjectCreator(page).create();
        }
        
        if (newProject == null)
        {
            return false;
        }

        // Only a created project gets the common facet, configured from the standard page's
        // preferences, and the install result becomes the wizard's result.
        return AquaLogicCommonInstallDelegate.installAlCommonFacet( newProject, _alStandardPage.getAquaLogicProjectPreferences() );
    }

    private class ProjectCreator
    {
        private CandidateSelectionPage _candidateSelectionPage;
        private Collection<ModelIdentifier> _modelIdentifiers;
        private AbstractSyncEndpoint _samAdapter = null;
        
        private ProjectCreator(CandidateSelectionPage page)
        {
            if (page == null)
            {
                throw new IllegalArgumentException("The CandidateSelectionPage cannot be null");
            }
            
            _candidateSelectionPage = page;
            _modelIdentifiers = _candidateSelectionPage.getSelected();
            // The endpoint must be an AbstractSyncEndpoint, or this cast throws
            // ClassCastException.
            _samAdapter = (AbstractSyncEndpoint)_candidateSelectionPage.getEndpoint();
        }
        
        private IProject create()
        {
            final IProject newProjectHandle = ResourcesPlugin.getWorkspace().getRoot().
                getProject(NewSamProjectWizard.this.getProjectName());
            
            // A null location leaves the description without a location URI, which places the
            // project in the workspace's default location.
            final URI location = NewSamProjectWizard.this.getProjectLocation() == null ? null
                : URIUtil.toURI( NewSamProjectWizard.this.getProjectLocation() );
            
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
            description.setLocationURI( location );
            
            WorkspaceModifyOperation op = new WorkspaceModifyOperation()
            {
                @Override
                protected void execute(IProgressMonitor monitor)
                    throws CoreException
                {
                    createProjectHandle(description, newProjectHandle, monitor);
                }
            };            
            
            try
            {
                // fork is true so the work runs off the UI thread, and cancelable is false so the
                // dialog offers no cancel.
                getContainer().run(true, false, op);
            }
            catch (InterruptedException e)
            {
                // An interrupted run returns null without removing anything already created.
                return null;
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
                Throwable t = e.getTargetException();
                if (t instanceof CoreException)
                {
                    // A name that differs only in case from an existing resource gets its own
                    // message; other core failures show their status.
                    if (((CoreException) t).getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS)
                    {
                        MessageDialog.openError(getShell(),ResourceMessages.NewProject_errorMessage, 
                        NLS.bind(ResourceMessages.NewProject_caseVariantExistsError, newProjectHandle.getName()));    
                    }
                    else
                    {
                        ErrorDialog.openError(getShell(), ResourceMessages.NewProject_errorMessage, null, ((CoreException) t).getStatus());
                    }
                }
                else
                {
                    // CoreExceptions are handled above, but unexpected runtime exceptions and errors may still occur.
                    IDEWorkbenchPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, IDEWorkbenchPlugin.IDE_WORKBENCH, 0, t.toString(), t));
                    MessageDialog.openError(getShell(),ResourceMessages.NewProject_errorMessage, 
                    NLS.bind(ResourceMessages.NewProject_internalError, t.getMessage()));    
                }
                
                // Removes a partly created project so the name can be reused; a failure while
                // deleting is ignored and null is still returned.
                if (newProjectHandle.exists())
                {
                    try
                    {
                        newProjectHandle.delete(true, null);
                    }
                    catch (CoreException e1)
                    {
                        // Ignore
                    }
                }
                return null;
            }
            
            return newProjectHandle;
        }
        
        /**
         * Create a new project resource in the selected project location
         * 
         * @param description
         * @param projectHandle
         * @param monitor
         * @throws CoreException
         * @throws OperationCanceledException
         */
        void createProjectHandle(IProjectDescription description, IProject projectHandle, IProgressMonitor monitor)        
            throws CoreException, OperationCanceledException
        {
            try
            {
                // The 4000 units break down as 1000 for creating the project, 1000 each for the
                // open and refresh in createFiles, and 1000 marked worked afterwards.
                monitor.beginTask(_resourceLoader.resource("building-sca-model-msg"), 4000);
                
                // Create the project
                projectHandle.create(description, new SubProgressMonitor(monitor, 1000));
                
                monitor.subTask(_resourceLoader.resource("porc-artifacts-msg"));
                // Read the model using the adapter and create the porc artifacts
                boolean success = createFiles(monitor, projectHandle);
                
                monitor.worked(1000);
                
                // WorkspaceModifyOperation turns this exception into InterruptedException, which
                // makes create() return null.
                if (monitor.isCanceled())
                {
                    throw new OperationCanceledException();
                }
                
                // An unsuccessful model build becomes a CoreException, so create() shows the
                // error, deletes the project and returns null.
                if (!success)
                {
                    // With no model there is nothing to make a SAM project of: create() shows
                    // the error, removes the project and returns null.
                    throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
                        _resourceLoader.resource("no-model-msg")));
                }
                
                // The comment joins product name and version with a semicolon, for example
                // "Name;1.0".
                if(_samAdapter != null)
                {
                    ProductInfo pi = _samAdapter.getProductInfo();
                    if(pi != null)
                    {
                        description.setComment(pi.getProductName() + ";" + pi.getProductVersion());
                    }
                }

                // Mark this project as a SAM project by adding the SAM nature
                String[] natures = description.getNatureIds();
                // One slot longer than the existing ids so the SAM nature is appended; with no
                // prior natures the result holds only the SAM nature.
                String[] newNatures = new String[natures.length + 1];
                System.arraycopy(natures, 0, newNatures, 0, natures.length);
                newNatures[natures.length] = SamNature.NATURE_ID;

                // Set the description with the new nature
                description.setNatureIds(newNatures);
                
                // Reset the project description to include the new nature
                projectHandle.setDescription(description, null);
                
                // Now open the project once all the artifacts have been generated
                projectHandle.open(monitor);
            }
            finally
            {
                // Runs after success and after exceptions alike, so the monitor is always closed.
                monitor.done();
            }     
            
        }

        private boolean createFiles(IProgressMonitor monitor, IProject projectHandle) throws CoreException
        {
            // Files are written straight to the project's folder on disk, so the project must
            // already exist with a local location.
            String scaDir = projectHandle.getLocation().toFile().toString();
            
            SyncModel samModel = null;
            Composite primaryComposite = null;
            
            if(_candidateSelectionPage != null)
            {
                samModel = _candidateSelectionPage.getEndpoint().newSyncModel(
                    _candidateSelectionPage.getProperties(), scaDir, this._modelIdentifiers);
                
                if(samModel != null)
                {
                    Map<String, Composite> comps = samModel.getComposites();
                    // A model with no composites is treated as no model, so createFiles returns
                    // false.
                    if(comps.isEmpty())
                    {
                        samModel = null;
                    }
                    else
                    {
                        // The primary composite is whichever entry the map returned by
                        // getComposites yields first.
                        primaryComposite = samModel.getComposites().values().iterator().next();
                    }
                }

                if ( samModel != null )
                {
                    Publisher.publishSyncModel(samModel, scaDir, projectHandle.getName()); 
                    // Opening and refreshing turn the published files into workspace resources
                    // before the composite file is looked up.
                    projectHandle.open(IProject.BACKGROUND_REFRESH, new SubProgressMonitor(monitor, 1000));
                    projectHandle.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1000));
                    
                    // The composite file is expected as the composite's name plus a ".composite"
                    // suffix at the project root.
                    assert ( primaryComposite != null );
                    // Last step is to open the primary composite in the editor
                    IFile file = projectHandle.getFile( primaryComposite.getName() + ".composite" );
                    assert file.exists();
                    SamEditorUtil.launchSamEditor( file, true );
                    
                    return true;
                }
            }
            else
            {
            	assert( false ) : "No support for merged projects";
            }
                
            // Reached when the endpoint built no model or a model without composites, or when
            // there was no candidate page.
            return false;
        }
    }
}
