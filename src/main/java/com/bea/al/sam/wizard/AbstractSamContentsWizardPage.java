/*
 * Base for the first contents page of a SAM wizard. It builds a source group holding a read-only
 * combo of endpoint names from SyncPluginMgr, and every selection calls the subclass's
 * validatePage. getSourceSelectionErrorMessage checks the combo and, as a side effect, looks up
 * the chosen endpoint's candidate page through the owning AbstractSAMWizard and stores it as the
 * next page. The constructor builds the sequence-composites page and hands it to the
 * select-composites page; both are exposed for the wizard to add. This page never allows
 * finishing.
 */
package com.bea.al.sam.wizard;

import com.bea.al.core.SyncPluginMgr;
import com.bea.al.core.wizard.AbstractSAMWizardPage;
import com.bea.al.core.wizard.CandidateSelectionPage;
import com.bea.al.core.wizard.ISourceWidgetMessages;
import com.bea.workshop.common.util.ResourceLoader;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractSamContentsWizardPage extends AbstractSAMWizardPage
{
    private static ResourceLoader _resourceLoader = new ResourceLoader( AbstractSamContentsWizardPage.class );
	
    protected Label _selectServiceTypeLabel;
    protected Combo _selectServiceTypeCombo;

    protected CandidateSelectionPage _candidateSelectionPage = null;
    protected SelectCompositesWizzardPage _selectCompositePage;
    /**
     * Field initialisers run in order and _candidateSelectionPage is still null here, so _nextPage
     * starts as null until getSourceSelectionErrorMessage sets it.
     */
    protected WizardPage _nextPage = _candidateSelectionPage;
    protected SequenceCompositesWizardPage _sequenceCompositesPage;
    
    protected boolean _isMergedProject = false;
    
    protected AbstractSamContentsWizardPage(String name, boolean doImport)
    {
        super(name);
        // Built first because the select-composites page takes it in its constructor.
        _sequenceCompositesPage = new SequenceCompositesWizardPage(doImport);
        _selectCompositePage = new SelectCompositesWizzardPage(doImport, _sequenceCompositesPage);
    }

    @Override
    public WizardPage getNextPage()
    {
        // Holds only after a successful getSourceSelectionErrorMessage; with assertions off, null
        // is returned.
        assert _nextPage != null;
        return _nextPage;
    }

    protected void createSourceWidgets(Composite parent, ISourceWidgetMessages messages)
    {
        Group sourceGroup = new Group( parent, SWT.NONE );
        sourceGroup.setText( messages.getGroupText() );
        sourceGroup.setFont( parent.getFont() );

        sourceGroup.setLayout( initGridLayout( new GridLayout( 1, false ), true ) );
        GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
        sourceGroup.setLayoutData( gd );

        
        _selectServiceTypeLabel = new Label( sourceGroup, SWT.NONE );
        _selectServiceTypeLabel.setText( messages.getSelectServiceTypeLabelText() );

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        _selectServiceTypeLabel.setLayoutData(gd);

        // READ_ONLY limits the selection to the listed endpoint names.
        _selectServiceTypeCombo = new Combo(sourceGroup, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        _selectServiceTypeCombo.setLayoutData( gd );


        String[] endpoints = SyncPluginMgr.getEndpointsForSAMProject();
        _selectServiceTypeCombo.setItems(endpoints);        
        _selectServiceTypeCombo.addSelectionListener( new SelectionListener()
        {
            public void widgetSelected( SelectionEvent e )
            {
                // Every selection change re-runs the subclass check.
                validatePage();               
            }
            
            public void widgetDefaultSelected( SelectionEvent e )
            {
                // we don't need to do anything
            }
        } );
    }

    @Override
    public boolean canFinish()
    {
        // The wizard's canFinish asks the current page, so the wizard cannot finish while this
        // page is showing.
        return false;
    }    
    
    protected abstract void validatePage();
    
    /**
     * Returns null when the choice is usable, otherwise a localized message. With nothing chosen
     * the index is -1, so no_service_type is returned and _nextPage is left unchanged. With a name
     * chosen that has no candidate page, _nextPage becomes null and no_endpoint is returned with
     * that name.
     */
    protected String getSourceSelectionErrorMessage( )
    {
        if( _selectServiceTypeCombo.getSelectionIndex() < 0 )
        {
            return _resourceLoader.resource( "no_service_type" );
        }

        int index = _selectServiceTypeCombo.getSelectionIndex();
        assert index >= 0;
        
        String ep = _selectServiceTypeCombo.getItem( index );
        // The page must belong to an AbstractSAMWizard, or this cast throws ClassCastException.
        _nextPage = ((AbstractSAMWizard)getWizard()).getPropertiesPageForEndpoint( ep );
        if( _nextPage == null )
        {
            return _resourceLoader.resource( "no_endpoint", ep );
        }
        
        return null;
    }

    public boolean isMergedProject()
    {
        return _isMergedProject;
    }

    public SelectCompositesWizzardPage getSelectCompositePage()
    {
        return _selectCompositePage;
    }

    public SequenceCompositesWizardPage getSequenceCompositesWizardPage()
    {
        return _sequenceCompositesPage;
    }
}
