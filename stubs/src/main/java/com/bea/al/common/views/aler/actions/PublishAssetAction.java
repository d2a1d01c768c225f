/* Stand-in for the maker's action that publishes a sync model's assets to the asset repository
 * (not available). Not implemented yet. */
package com.bea.al.common.views.aler.actions;

import com.bea.sync.model.SyncModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;

public class PublishAssetAction extends Action
{
    private final SyncModel _syncModel;
    private final IProject _project;

    public PublishAssetAction( SyncModel syncModel, IProject project )
    {
        _syncModel = syncModel;
        _project = project;
    }

    @Override
    public void run()
    {
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * Outcome of the last {@link #run()}: 0 when the publish succeeded, non-zero otherwise.
     */
    public int getPublishStatus()
    {
        throw new UnsupportedOperationException("not yet");
    }
}
