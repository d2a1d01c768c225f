/* Stand-in for the maker's wizard page on which an endpoint's user picks the models to import (not
 * available). Each endpoint supplies its own subclass. */
package com.bea.al.core.wizard;

import com.bea.al.core.AbstractSyncEndpoint;
import com.bea.sync.read.ModelIdentifier;

import java.util.Collection;
import java.util.Properties;

import org.eclipse.jface.wizard.WizardPage;

public abstract class CandidateSelectionPage extends WizardPage
{
    protected CandidateSelectionPage( String pageName )
    {
        super( pageName );
    }

    /**
     * The endpoint whose models this page offers.
     */
    public abstract AbstractSyncEndpoint getEndpoint();

    /**
     * The models the user selected.
     */
    public abstract Collection<ModelIdentifier> getSelected();

    /**
     * The settings entered on this page (for example connection details), handed to the endpoint
     * when it builds the sync model.
     */
    public abstract Properties getProperties();
}
