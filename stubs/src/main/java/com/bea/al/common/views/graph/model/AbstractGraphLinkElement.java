/* Stand-in for the maker's graph-framework class AbstractGraphLinkElement (not available): a
 * directed link from a source node to a destination node of the graph model. Creating a link
 * registers it with both of its ends. */
package com.bea.al.common.views.graph.model;

public abstract class AbstractGraphLinkElement implements IGraphElement
{
    /**
     * The node the link starts at.
     */
    protected AbstractGraphNodeElement _sourceElement;

    /**
     * The node the link ends at.
     */
    protected AbstractGraphNodeElement _destinationElement;

    /**
     * Creates the link and adds it to the source's outgoing links and to the destination's
     * incoming links.
     */
    protected AbstractGraphLinkElement( AbstractGraphNodeElement source, AbstractGraphNodeElement destination )
    {
        _sourceElement = source;
        _destinationElement = destination;
        source.addOutConnection( this );
        destination.addInConnection( this );
    }

    /**
     * @return the node the link starts at
     */
    public AbstractGraphNodeElement getSourceElement()
    {
        return _sourceElement;
    }

    /**
     * @return the node the link ends at
     */
    public AbstractGraphNodeElement getDestinationElement()
    {
        return _destinationElement;
    }
}
