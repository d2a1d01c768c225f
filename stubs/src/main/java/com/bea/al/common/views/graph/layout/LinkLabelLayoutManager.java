/* Stand-in for the maker's graph-framework helper that places link labels (not available): it
 * finds a place for each link's label on the link-label layer so that labels do not overlap.
 * Compile-only for now. */
package com.bea.al.common.views.graph.layout;

import com.bea.al.common.views.graph.figures.GraphLinkFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

public class LinkLabelLayoutManager
{
    /**
     * Forgets every label placed so far, before a new layout.
     */
    public void reset()
    {
        throw new UnsupportedOperationException( "not yet" );
    }

    /**
     * Places the label of a link next to it.
     *
     * @return the bounds given to the label
     */
    public Rectangle layoutLinkLabel( GraphLinkFigure link, Label label )
    {
        throw new UnsupportedOperationException( "not yet" );
    }
}
