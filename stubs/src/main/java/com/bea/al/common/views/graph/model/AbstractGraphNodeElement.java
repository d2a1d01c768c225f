/* Stand-in for the maker's graph-framework class AbstractGraphNodeElement (not available): a node
 * of the graph model. It knows the element that contains it and records the links that leave it
 * and the links that arrive at it; AbstractGraphLinkElement registers itself here. */
package com.bea.al.common.views.graph.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractGraphNodeElement implements IGraphElement
{
    private final IGraphElement _parent;

    private final List<AbstractGraphLinkElement> _inConnections = new ArrayList<AbstractGraphLinkElement>();

    private final List<AbstractGraphLinkElement> _outConnections = new ArrayList<AbstractGraphLinkElement>();

    /**
     * @param parent the element that contains this node; may be null (it is not checked here)
     */
    protected AbstractGraphNodeElement( IGraphElement parent )
    {
        _parent = parent;
    }

    /**
     * @return the parent given at construction, possibly null
     */
    public IGraphElement getParent()
    {
        return _parent;
    }

    /**
     * @return the links that end at this node, in the order they were added. The list is a
     *         read-only view that follows later additions.
     */
    public List<AbstractGraphLinkElement> getInConnections()
    {
        return Collections.unmodifiableList( _inConnections );
    }

    /**
     * @return the links that start at this node, in the order they were added. The list is a
     *         read-only view that follows later additions.
     */
    public List<AbstractGraphLinkElement> getOutConnections()
    {
        return Collections.unmodifiableList( _outConnections );
    }

    /**
     * Records a link that ends at this node.
     */
    public void addInConnection( AbstractGraphLinkElement link )
    {
        _inConnections.add( link );
    }

    /**
     * Records a link that starts at this node.
     */
    public void addOutConnection( AbstractGraphLinkElement link )
    {
        _outConnections.add( link );
    }
}
