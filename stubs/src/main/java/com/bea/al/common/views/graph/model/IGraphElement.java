/* Stand-in for the maker's graph-framework interface IGraphElement (not available): an element of
 * the model that a graph editor draws - a node, or a link between two nodes. */
package com.bea.al.common.views.graph.model;

public interface IGraphElement
{
    /**
     * @return the full name of this element
     */
    String getName();

    /**
     * @return the short form of the name, without any qualifying prefix
     */
    String getUnqualifiedName();

    /**
     * @return the element that contains this one, or null for a top-level element
     */
    IGraphElement getParent();
}
