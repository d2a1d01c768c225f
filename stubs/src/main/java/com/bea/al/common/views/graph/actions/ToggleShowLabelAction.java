/* Stand-in for the maker's graph-framework action ToggleShowLabelAction (not available): a
 * check-box action that shows or hides the link labels of an editor. Compile-only for now. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.jface.action.Action;

public class ToggleShowLabelAction extends Action
{
    public ToggleShowLabelAction( IGraphEditor graphEditor )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
