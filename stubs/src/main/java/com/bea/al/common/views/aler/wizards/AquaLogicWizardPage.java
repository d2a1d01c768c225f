/* Stand-in for the maker's standard last page of its new-project wizards, which collects the
 * project's repository settings (not available): shows the project name it is told and asks for a
 * description; both go to the common facet's installation. */
package com.bea.al.common.views.aler.wizards;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AquaLogicWizardPage extends WizardPage
{
    /** Keys of the settings map. */
    public static final String PROJECT_NAME = "project.name";
    public static final String DESCRIPTION = "project.description";

    private String _projectName;
    private String _description = "";
    private Label _nameLabel;

    public AquaLogicWizardPage()
    {
        super( "AquaLogicWizardPage" );
        setTitle( "Project Settings" );
        setDescription( "Settings kept with the project for the asset repository." );
    }

    /**
     * Told by the wizard whenever the new project's name changes.
     */
    public void projectNameSpecified( String projectName )
    {
        _projectName = projectName;
        if (_nameLabel != null && !_nameLabel.isDisposed())
        {
            _nameLabel.setText( String.valueOf( projectName ) );
        }
    }

    @Override
    public void createControl( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 2, false ) );
        new Label( composite, SWT.NONE ).setText( "Project:" );
        _nameLabel = new Label( composite, SWT.NONE );
        _nameLabel.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        _nameLabel.setText( String.valueOf( _projectName ) );
        new Label( composite, SWT.NONE ).setText( "Description:" );
        Text description = new Text( composite, SWT.BORDER );
        description.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        description.setText( _description );
        description.addModifyListener( e -> _description = description.getText() );
        setControl( composite );
    }

    /**
     * The settings entered on this page, handed to the common facet's installation.
     */
    public Map<String, String> getAquaLogicProjectPreferences()
    {
        Map<String, String> preferences = new LinkedHashMap<String, String>();
        preferences.put( PROJECT_NAME, _projectName );
        preferences.put( DESCRIPTION, _description );
        return preferences;
    }
}
