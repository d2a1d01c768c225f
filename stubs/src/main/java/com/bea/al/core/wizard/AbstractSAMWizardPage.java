/* Stand-in for the maker's base wizard page (not available): a JFace wizard page with a
 * "next enabled" flag and a layout helper. */
package com.bea.al.core.wizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.layout.GridLayout;

public abstract class AbstractSAMWizardPage extends WizardPage
{
    /**
     * Set by subclasses when their input is valid; the Next button stays disabled while it is
     * false.
     */
    protected boolean _enableNext = false;

    protected AbstractSAMWizardPage( String pageName )
    {
        super( pageName );
    }

    /**
     * Next is enabled only while {@link #_enableNext} is set and there is a next page.
     */
    @Override
    public boolean canFlipToNextPage()
    {
        return _enableNext && super.canFlipToNextPage();
    }

    /**
     * Whether the wizard may finish while this page is the current one; by default when the page
     * is complete.
     */
    public boolean canFinish()
    {
        return isPageComplete();
    }

    /**
     * Sets the standard dialog spacing on the layout, in dialog units converted with this page's
     * font (call {@link #initializeDialogUnits} first). Without margins the layout gets none, so
     * nested composites line up with their parent.
     */
    protected GridLayout initGridLayout( GridLayout layout, boolean margins )
    {
        layout.horizontalSpacing = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_SPACING );
        layout.verticalSpacing = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_SPACING );
        if (margins)
        {
            layout.marginWidth = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN );
            layout.marginHeight = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_MARGIN );
        }
        else
        {
            layout.marginWidth = 0;
            layout.marginHeight = 0;
        }
        return layout;
    }
}
