/* Stand-in for the maker's product endpoint pages (not available): the CandidateSelectionPage of
 * FolderSyncEndpoint. The user picks a folder; the composites found in it are listed and the ticked
 * ones are the selection. The selection and the folder are kept in fields, so getSelected and
 * getProperties touch no widgets (the wizard calls them from a forked thread). */
package com.bea.al.core.folder;

import com.bea.al.core.AbstractSyncEndpoint;
import com.bea.al.core.wizard.CandidateSelectionPage;
import com.bea.sync.read.ModelIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FolderCandidatePage extends CandidateSelectionPage
{
    private final FolderSyncEndpoint _endpoint = new FolderSyncEndpoint();
    private final List<ModelIdentifier> _selected = new ArrayList<ModelIdentifier>();
    private String _folder = "";
    private Text _folderText;
    private CheckboxTableViewer _viewer;

    public FolderCandidatePage()
    {
        super( "FolderCandidatePage" );
        setTitle( "Composites from a Folder" );
        setDescription( "Choose a folder and tick the composites to import." );
        setPageComplete( false );
    }

    @Override
    public void createControl( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 3, false ) );
        new Label( composite, SWT.NONE ).setText( "Folder:" );
        _folderText = new Text( composite, SWT.BORDER );
        _folderText.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        _folderText.addModifyListener( e -> folderChanged() );
        Button browse = new Button( composite, SWT.PUSH );
        browse.setText( "Browse..." );
        browse.addListener( SWT.Selection, e -> {
            DirectoryDialog dialog = new DirectoryDialog( getShell() );
            dialog.setFilterPath( _folderText.getText() );
            String dir = dialog.open();
            if (dir != null)
            {
                _folderText.setText( dir );
            }
        } );
        Label label = new Label( composite, SWT.NONE );
        label.setText( "Composites found:" );
        label.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 3, 1 ) );
        _viewer = CheckboxTableViewer.newCheckList( composite, SWT.BORDER );
        _viewer.getTable().setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true, 3, 1 ) );
        _viewer.setContentProvider( ArrayContentProvider.getInstance() );
        _viewer.addCheckStateListener( e -> selectionChanged() );
        setControl( composite );
    }

    /** Lists the composites of the folder now named, by composite name in file-name order. */
    private void folderChanged()
    {
        _folder = _folderText.getText();
        List<String> names = new ArrayList<String>();
        String error = null;
        try
        {
            names.addAll( FolderSyncEndpoint.readComposites( new File( _folder ) ).keySet() );
            if (names.isEmpty())
            {
                error = "The folder holds no composites.";
            }
        }
        catch (CoreException e)
        {
            error = e.getStatus().getMessage();
        }
        _viewer.setInput( names );
        setErrorMessage( error );
        selectionChanged();
    }

    private void selectionChanged()
    {
        _selected.clear();
        for (Object name : _viewer.getCheckedElements())
        {
            _selected.add( new ModelIdentifier( (String) name ) );
        }
        setPageComplete( getErrorMessage() == null && !_selected.isEmpty() );
    }

    @Override
    public AbstractSyncEndpoint getEndpoint()
    {
        return _endpoint;
    }

    @Override
    public Collection<ModelIdentifier> getSelected()
    {
        return new ArrayList<ModelIdentifier>( _selected );
    }

    /** The folder, under FolderSyncEndpoint.FOLDER. */
    @Override
    public Properties getProperties()
    {
        Properties properties = new Properties();
        properties.setProperty( FolderSyncEndpoint.FOLDER, _folder );
        return properties;
    }
}
