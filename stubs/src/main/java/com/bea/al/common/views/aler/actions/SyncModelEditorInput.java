/* Stand-in for the maker's editor input that holds a sync model read from the asset repository
 * (not available). Not implemented yet. */
package com.bea.al.common.views.aler.actions;

import com.bea.sync.model.SyncModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class SyncModelEditorInput implements IEditorInput
{
    public SyncModel getSyncModel()
    {
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * Name of the composite to show first.
     */
    public String getCompositeName()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public String getName()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public boolean exists()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public ImageDescriptor getImageDescriptor()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public IPersistableElement getPersistable()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public String getToolTipText()
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public <T> T getAdapter( Class<T> adapter )
    {
        throw new UnsupportedOperationException("not yet");
    }
}
