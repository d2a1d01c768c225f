package com.bea.al.sam.wizard;

import com.bea.al.core.wizard.AbstractSAMWizardPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Page that lets the user pick the composites of a new project; the picked ones are handed to the
 * sequence page.
 */
public class SelectCompositesWizzardPage extends AbstractSAMWizardPage
{
    public SelectCompositesWizzardPage(boolean doImport, SequenceCompositesWizardPage sequencePage)
    {
        super("SelectCompositesWizardPage");
        throw new UnsupportedOperationException("not yet");
    }

    public void createControl(Composite parent)
    {
        throw new UnsupportedOperationException("not yet");
    }
}
