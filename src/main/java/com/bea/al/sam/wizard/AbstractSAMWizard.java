/*
 * Base for the SAM wizards. It copies the endpoint-keyed candidate pages from SyncPluginMgr at
 * construction and lets subclasses add them all. It routes navigation so that any candidate page
 * leads to the shared AquaLogic standard page, which ends the page sequence. Finishing is decided
 * by the current page. Project name, location and endpoint selection are held here for pages and
 * subclasses to read, and setting the name also passes it to the standard page.
 */
package com.bea.al.sam.wizard;

import com.bea.al.common.views.aler.wizards.AquaLogicWizardPage;
import com.bea.al.core.SyncPluginMgr;
import com.bea.al.core.wizard.AbstractSAMWizardPage;
import com.bea.al.core.wizard.CandidateSelectionPage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractSAMWizard extends Wizard
{
    protected AbstractSamContentsWizardPage _contentPage;
    private String _projectName;
    private String _projectLocation;
    private String _endpointSelection;
    /**
     * Keyed by endpoint name; getPropertiesPageForEndpoint returns null for a name with no entry.
     */
    private Map<String, CandidateSelectionPage> _endpointWizardPageMap =
        new HashMap<String, CandidateSelectionPage>();
    protected AquaLogicWizardPage _alStandardPage = new AquaLogicWizardPage();
    
    public AbstractSAMWizard()
    {
        super();
        // putAll copies the entries present now, so later changes to the manager's map are not
        // seen by this wizard.
        _endpointWizardPageMap.putAll(SyncPluginMgr.getWizardPages());
    }
    
    /**
     * Iteration follows HashMap order, so the candidate pages are added in no particular order.
     */
    protected final void addCandidatePages()
    {
        for (CandidateSelectionPage wp : _endpointWizardPageMap.values())
        {
            addPage(wp);
        }
    }
    
    public CandidateSelectionPage getPropertiesPageForEndpoint(String ep)
    {
        return _endpointWizardPageMap.get(ep);
    }

    public AquaLogicWizardPage getAquaLogicStandardPage()
    {
        return _alStandardPage;
    }
    
    @Override
    public IWizardPage getNextPage(IWizardPage iwp)
    {
        // Any candidate page skips the remaining candidate pages and goes straight to the standard
        // page; returning null from the standard page makes it the last page.
        if (iwp instanceof CandidateSelectionPage)
        {
            return _alStandardPage;
        }
        else if(iwp instanceof AquaLogicWizardPage)
        {
            return null;
        }

        return super.getNextPage(iwp);
    }
    
    public boolean canFinish()
    {
        IWizardPage currentPage =  getContainer().getCurrentPage();
        // Pages of this type decide finishing themselves; any other page falls back to its
        // completeness flag.
        if(currentPage instanceof AbstractSAMWizardPage)
        {
            return ((AbstractSAMWizardPage)currentPage).canFinish();
        }
        return currentPage.isPageComplete();
    }

    public String getEndpointSelection()
    {
        return _endpointSelection;
    }

    public void setEndpointSelection(String selection)
    {
        _endpointSelection = selection;
    }

    public String getProjectName()
    {
        return _projectName;
    }
    
    public void setProjectName( String name )
    {
        _projectName = name;
        // Keeps the standard page in step with the chosen name.
        _alStandardPage.projectNameSpecified( _projectName );
    }
    
    public String getProjectLocation()
    {
        return _projectLocation;
    }
    
    public void setProjectLocation( String location )
    {
        _projectLocation = location;
    }

}
