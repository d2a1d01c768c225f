/*
 * Lists every .composite file the workspace visitor reaches as a check list and tracks which ones
 * the user ticks. On each check change the listener collects all checked files; one is enough to
 * complete the page, while the Next flag and the hand-over to the sequence page need two or more.
 * The file list is read once, when createControl runs.
 */
package com.bea.al.sam.wizard;

import com.bea.al.core.wizard.AbstractSAMWizardPage;
import com.bea.workshop.common.util.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Page that lets the user pick the composites of a new project; the picked ones are handed to the
 * sequence page.
 */
public class SelectCompositesWizzardPage extends AbstractSAMWizardPage
{
    private static ResourceLoader _resourceLoader = new ResourceLoader( SelectCompositesWizzardPage.class );

    private SequenceCompositesWizardPage _sequencePage;
    private CheckboxTableViewer _compositesViewer;

    public SelectCompositesWizzardPage( boolean doImport, SequenceCompositesWizardPage sequencePage )
    {
        super( "SelectCompositesWizardPage" );
        setTitle( _resourceLoader.resource( "title", new Object[0] ) );
        setDescription( _resourceLoader.resource( "description", new Object[0] ) );
        _sequencePage = sequencePage;
        // The page stays incomplete until the first file is checked.
        setPageComplete( false );
    }

    public void createControl( Composite parent )
    {
        _compositesViewer = CheckboxTableViewer.newCheckList( parent, SWT.BORDER );
        _compositesViewer.setContentProvider( ArrayContentProvider.getInstance() );
        _compositesViewer.setLabelProvider( new LabelProvider()
        {
            public String getText( Object element )
            {
                return ((IFile)element).getFullPath().toString();
            }
        } );
        // Read once here, so files created while the page is open do not appear.
        _compositesViewer.setInput( findComposites() );
        _compositesViewer.addCheckStateListener( new ICheckStateListener()
        {
            public void checkStateChanged( CheckStateChangedEvent event )
            {
                // Rebuilt from every checked element on each event, not just from the one element
                // the event names.
                List<IFile> files = new ArrayList<IFile>();
                for (Object file : _compositesViewer.getCheckedElements())
                {
                    files.add( (IFile)file );
                }
                // For example, one checked file gives false here yet still completes the page
                // below; two give true and the list is passed on.
                _enableNext = files.size() >= 2;
                if (_enableNext)
                {
                    // Only called for two or more, so after unchecking down to one the sequence
                    // page keeps the last list it was given.
                    _sequencePage.setComponentsToSequence( files );
                }
                setPageComplete( !files.isEmpty() );
            }
        } );
        setControl( _compositesViewer.getControl() );
    }

    /**
     * The .composite files of the open projects in the workspace.
     */
    private List<IFile> findComposites()
    {
        final List<IFile> files = new ArrayList<IFile>();
        try
        {
            // The visitor answers true for every resource, so it descends into all folders.
            ResourcesPlugin.getWorkspace().getRoot().accept( new IResourceVisitor()
            {
                public boolean visit( IResource resource )
                {
                    // Case-sensitive match on the extension; a file without one gives null, which
                    // equals rejects.
                    if (resource.getType() == IResource.FILE && "composite".equals( resource.getFileExtension() ))
                    {
                        files.add( (IFile)resource );
                    }
                    return true;
                }
            } );
        }
        catch (CoreException e)
        {
            // Shown on the page; the files found before the failure are still returned.
            setErrorMessage( e.getStatus().getMessage() );
        }
        return files;
    }
}
