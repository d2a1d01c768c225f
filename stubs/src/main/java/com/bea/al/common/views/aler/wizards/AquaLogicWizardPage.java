/* Stand-in for the maker's standard last page of its new-project wizards, which collects the
 * project's repository settings (not available). Only the name hand-over works yet. */
package com.bea.al.common.views.aler.wizards;

import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public class AquaLogicWizardPage extends WizardPage
{
    private String _projectName;

    public AquaLogicWizardPage()
    {
        super( "AquaLogicWizardPage" );
    }

    /**
     * Told by the wizard whenever the new project's name changes.
     */
    public void projectNameSpecified( String projectName )
    {
        _projectName = projectName;
    }

    @Override
    public void createControl( Composite parent )
    {
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * The settings entered on this page, handed to the common facet's installation.
     */
    public Map<String, String> getAquaLogicProjectPreferences()
    {
        throw new UnsupportedOperationException("not yet");
    }
}
