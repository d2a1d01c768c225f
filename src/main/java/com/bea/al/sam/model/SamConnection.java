package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphLinkElement;
import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;

/**
 * A simple class that implements a link between graph elements
 * 
 */
public class SamConnection extends AbstractGraphLinkElement {

  /**
   * Constructor
   * 
   * @param source
   * @param destination
   */
  public SamConnection(AbstractGraphNodeElement source, AbstractGraphNodeElement destination) {
    super(source, destination);
  }

  /**
   * @see com.bea.al.common.views.graph.model.IGraphElement#getName()
   */
  public String getName() {
    // Joins both ends with an arrow, for example "A-->B". Each end must return a non-null name.
    return _sourceElement.getName() + "-->" + _destinationElement.getName();
  }

  /**
   * @see com.bea.al.common.views.graph.model.IGraphElement#getUnqualifiedName()
   */
  public String getUnqualifiedName() {
    // A link has no qualified form, so this returns the full name.
    return getName();
  }

  /**
   * @see com.bea.al.common.views.graph.model.IGraphElement#getParent()
   */
  public IGraphElement getParent() {
    // indicates that this is a top-level element.
    return null;
  }

}
