/* Stand-in for the maker's asset-repository helper (not available): connecting to the repository
 * and applying resolved references to a sync model. Not implemented yet. */
package com.bea.al.common.views.aler;

import com.bea.al.common.views.aler.widgets.ResolveReferenceInfo;
import com.bea.al.core.event.SCAModelEvent;

import java.util.List;

import org.eclipse.core.resources.IProject;

public final class AlerUtil
{

    /**
     * Connects to the asset repository unless already connected, asking the user for the
     * connection details if needed. Returns the connection, or null when none could be made.
     */
    public static Object connectToAlerIfNecessary()
    {
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * Applies the references the user matched to repository services to the project's sync model
     * and returns the model events describing the changes.
     */
    public static List<SCAModelEvent> updateSyncModelWithResolveReferences( List<ResolveReferenceInfo> matches,
                                                                           IProject project )
    {
        throw new UnsupportedOperationException("not yet");
    }
}
