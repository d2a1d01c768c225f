/* Stand-in for the maker's dialog that lets the user match unresolved references to repository
 * services (not available): one row per reference, with a list of its candidate services; the first
 * candidate is chosen until the user picks another. */
package com.bea.al.common.views.aler.dialog;

import com.bea.al.common.views.aler.widgets.ResolveReferenceInfo;
import com.bea.sync.model.SyncModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ResolveReferencesDialog extends Dialog
{
    private final List<ResolveReferenceInfo> _referenceInfo;
    private final List<Combo> _combos = new ArrayList<Combo>();
    private final List<ResolveReferenceInfo> _matches = new ArrayList<ResolveReferenceInfo>();

    public ResolveReferencesDialog( SyncModel model, List<ResolveReferenceInfo> referenceInfo )
    {
        super( (Shell) null );
        _referenceInfo = referenceInfo;
    }

    @Override
    protected void configureShell( Shell shell )
    {
        super.configureShell( shell );
        shell.setText( "Resolve References" );
    }

    @Override
    protected Control createDialogArea( Composite parent )
    {
        Composite area = (Composite) super.createDialogArea( parent );
        area.setLayout( new GridLayout( 2, false ) );
        Label intro = new Label( area, SWT.NONE );
        intro.setText( "Choose the repository service that satisfies each reference:" );
        intro.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );
        for (ResolveReferenceInfo info : _referenceInfo)
        {
            new Label( area, SWT.NONE ).setText( info + ":" );
            Combo combo = new Combo( area, SWT.READ_ONLY | SWT.DROP_DOWN );
            combo.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
            for (ResolveReferenceInfo.Candidate candidate : info.getCandidates())
            {
                combo.add( candidate.toString() );
            }
            combo.select( 0 );
            _combos.add( combo );
        }
        return area;
    }

    @Override
    protected void okPressed()
    {
        for (int i = 0; i < _referenceInfo.size(); i++)
        {
            ResolveReferenceInfo info = _referenceInfo.get( i );
            info.setChosen( info.getCandidates().get( _combos.get( i ).getSelectionIndex() ) );
            _matches.add( info );
        }
        super.okPressed();
    }

    /**
     * The references together with the services the user matched them to.
     */
    public List<ResolveReferenceInfo> getServiceReferenceMatches()
    {
        return _matches;
    }
}
