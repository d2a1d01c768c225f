/* Stand-in for the maker's graph-framework action ToggleGraphTracingAction (not available): a
 * check-box action that switches graph tracing in an editor. Compile-only for now. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.jface.action.Action;

public class ToggleGraphTracingAction extends Action
{
    public ToggleGraphTracingAction( IGraphEditor graphEditor )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
