/* Stand-in for the maker's dialog that lets the user match unresolved references to repository
 * services (not available). Not implemented yet. */
package com.bea.al.common.views.aler.dialog;

import com.bea.al.common.views.aler.widgets.ResolveReferenceInfo;
import com.bea.sync.model.SyncModel;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class ResolveReferencesDialog extends Dialog
{
    public ResolveReferencesDialog( SyncModel model, List<ResolveReferenceInfo> referenceInfo )
    {
        super( (Shell) null );
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * The references together with the services the user matched them to.
     */
    public List<ResolveReferenceInfo> getServiceReferenceMatches()
    {
        throw new UnsupportedOperationException("not yet");
    }
}
