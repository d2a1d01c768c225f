/* Stand-in for the maker's action that publishes a sync model's assets to the asset repository (not
 * available): writes the model's composites into the repository folder (AlerUtil), in a sub-folder
 * named after the project, replacing the composites submitted before. */
package com.bea.al.common.views.aler.actions;

import com.bea.al.common.views.aler.AlerUtil;
import com.bea.al.core.util.Publisher;
import com.bea.sync.model.SyncModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;

public class PublishAssetAction extends Action
{
    private final SyncModel _syncModel;
    private final IProject _project;
    private int _status = -1;

    public PublishAssetAction( SyncModel syncModel, IProject project )
    {
        _syncModel = syncModel;
        _project = project;
    }

    /**
     * Submits the model; a failure is shown to the user and leaves a non-zero status.
     */
    @Override
    public void run()
    {
        _status = 1;
        Object repository = AlerUtil.connectToAlerIfNecessary();
        if (repository == null)
        {
            return;
        }
        File asset = new File( (File) repository, _project.getName() );
        try
        {
            File[] submitted = asset.listFiles( ( dir, name ) -> name.endsWith( ".composite" ) );
            if (submitted != null)
            {
                for (File file : submitted)
                {
                    Files.delete( file.toPath() );
                }
            }
            Publisher.publishSyncModel( _syncModel, asset.getPath(), _project.getName() );
            _status = 0;
        }
        catch (CoreException e)
        {
            AlerUtil.showError( e.getStatus().getMessage() + (e.getCause() != null ? ": " + e.getCause().getMessage() : "") );
        }
        catch (IOException e)
        {
            AlerUtil.showError( "Unable to replace " + asset + ": " + e.getMessage() );
        }
    }

    /**
     * Outcome of the last {@link #run()}: 0 when the publish succeeded, non-zero otherwise.
     */
    public int getPublishStatus()
    {
        return _status;
    }
}
