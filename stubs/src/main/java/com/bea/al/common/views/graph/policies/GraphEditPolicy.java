/* Stand-in for the maker's graph-framework class GraphEditPolicy (not available): the edit policy
 * that graph nodes and links install to show their selection. Selecting a part shows its figure
 * as selected and has the part highlight its neighbourhood; deselecting it tells the editor, which
 * takes the highlighting back. */
package com.bea.al.common.views.graph.policies;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.parts.GraphLinkEditPart;
import com.bea.al.common.views.graph.parts.GraphNodeEditPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class GraphEditPolicy extends SelectionEditPolicy
{
    private boolean _hasFocus;

    protected void showSelection()
    {
        IGraphEditPart part = getGraphEditPart();
        part.getGraphFigure().setSelectedAndFocusState( true, _hasFocus );
        part.highlightNeighborhood( true );
    }

    protected void hideSelection()
    {
        IGraphEditPart part = getGraphEditPart();
        part.getGraphFigure().setSelectedAndFocusState( false, false );
        IGraphEditor editor = getGraphEditor();
        if( editor != null )
        {
            editor.deselectionOccurred( part );
        }
    }

    protected void showFocus()
    {
        _hasFocus = true;
        getGraphEditPart().getGraphFigure().setFocus( true );
    }

    protected void hideFocus()
    {
        _hasFocus = false;
        getGraphEditPart().getGraphFigure().setFocus( false );
    }

    private IGraphEditPart getGraphEditPart()
    {
        return (IGraphEditPart) getHost();
    }

    private IGraphEditor getGraphEditor()
    {
        EditPart host = getHost();
        if( host instanceof GraphNodeEditPart )
        {
            return ( (GraphNodeEditPart) host ).getGraphEditor();
        }
        if( host instanceof GraphLinkEditPart )
        {
            return ( (GraphLinkEditPart) host ).getGraphEditor();
        }
        return null;
    }
}
