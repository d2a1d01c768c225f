/* Stand-in for the maker's graph-framework action ToggleGraphTracingAction (not available): a
 * check-box action that switches graph tracing in an editor. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class ToggleGraphTracingAction extends Action
{
    private final IGraphEditor _graphEditor;

    /**
     * @param graphEditor the editor whose tracing is switched; the action is checked while it is on
     */
    public ToggleGraphTracingAction( IGraphEditor graphEditor )
    {
        super( "Graph &Tracing", IAction.AS_CHECK_BOX );
        _graphEditor = graphEditor;
        setToolTipText( "Graph Tracing" );
        setChecked( graphEditor.isTracingEnabled() );
    }

    public void run()
    {
        _graphEditor.setTracingEnabled( !_graphEditor.isTracingEnabled() );
    }
}
