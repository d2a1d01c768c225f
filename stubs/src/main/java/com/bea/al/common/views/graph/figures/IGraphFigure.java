/* Stand-in for the maker's graph-framework interface IGraphFigure (not available): a figure of the
 * graph editor that shows selection, focus, selected-neighbourhood and graph-tracing state. */
package com.bea.al.common.views.graph.figures;

public interface IGraphFigure
{
    /**
     * Gives or takes the keyboard focus look.
     */
    void setFocus( boolean focus );

    /**
     * Sets the selected and focused look together.
     */
    void setSelectedAndFocusState( boolean selected, boolean focus );

    /**
     * Marks the figure as a neighbour of the selected element, or not.
     */
    void setIsWithinSelectedNeighborhood( boolean isNeighbor );

    /**
     * Called when graph tracing (dimming of everything outside the selection) is switched.
     */
    void graphTracingPropertyUpdated( boolean tracingEnabled );
}
