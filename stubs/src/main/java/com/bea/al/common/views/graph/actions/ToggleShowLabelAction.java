/* Stand-in for the maker's graph-framework action ToggleShowLabelAction (not available): a
 * check-box action that shows or hides the link labels of an editor. */
package com.bea.al.common.views.graph.actions;

import com.bea.al.common.views.graph.IGraphEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class ToggleShowLabelAction extends Action
{
    private final IGraphEditor _graphEditor;

    /**
     * @param graphEditor the editor whose link labels are switched; the action is checked while
     *            they are shown
     */
    public ToggleShowLabelAction( IGraphEditor graphEditor )
    {
        super( "Show Link &Labels", IAction.AS_CHECK_BOX );
        _graphEditor = graphEditor;
        setToolTipText( "Show Link Labels" );
        setChecked( graphEditor.isShowLinkLabelEnabled() );
    }

    public void run()
    {
        _graphEditor.setLabelDisplayed( !_graphEditor.isShowLinkLabelEnabled() );
    }
}
