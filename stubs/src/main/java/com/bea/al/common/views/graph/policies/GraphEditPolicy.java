/* Stand-in for the maker's graph-framework class GraphEditPolicy (not available): the edit policy
 * that graph nodes and links install to show their selection. Compile-only for now. */
package com.bea.al.common.views.graph.policies;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class GraphEditPolicy extends SelectionEditPolicy
{
    protected void showSelection()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    protected void hideSelection()
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
