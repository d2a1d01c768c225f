/* Stand-in for the maker's editor input that holds a sync model read from the asset repository
 * (not available): a name, the model and the composite to show first; it is not saved with the
 * workbench. */
package com.bea.al.common.views.aler.actions;

import com.bea.sync.model.SyncModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class SyncModelEditorInput implements IEditorInput
{
    private final String _name;
    private final SyncModel _syncModel;
    private final String _compositeName;

    public SyncModelEditorInput( String name, SyncModel syncModel, String compositeName )
    {
        _name = name;
        _syncModel = syncModel;
        _compositeName = compositeName;
    }

    public SyncModel getSyncModel()
    {
        return _syncModel;
    }

    /**
     * Name of the composite to show first.
     */
    public String getCompositeName()
    {
        return _compositeName;
    }

    @Override
    public String getName()
    {
        return _name;
    }

    @Override
    public boolean exists()
    {
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor()
    {
        return ImageDescriptor.getMissingImageDescriptor();
    }

    @Override
    public IPersistableElement getPersistable()
    {
        return null;
    }

    @Override
    public String getToolTipText()
    {
        return _name;
    }

    @Override
    public <T> T getAdapter( Class<T> adapter )
    {
        return null;
    }
}
