/* Stand-in for the maker's action that submits a project's assets to the asset repository (not
 * available): the menu entry; the editor's subclass does the submitting (PublishAssetAction). */
package com.bea.al.common.views.aler.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;

public class SubmitProjectAssetsToAlerAction extends Action
{
    public SubmitProjectAssetsToAlerAction( IProject project )
    {
        super( "Submit to Repository..." );
    }
}
