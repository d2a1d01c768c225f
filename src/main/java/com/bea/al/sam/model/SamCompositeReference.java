/*
 * A reference that belongs to an SCA composite; it is built like a SamReference and then
 * immediately works out whether it is unresolved.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;

import org.osoa.xmlns.sca.x10.Reference;

public class SamCompositeReference extends SamReference {

  public SamCompositeReference(final Reference reference, final IGraphElement parent) {
    super(reference, parent);
    // Runs after the SamReference constructor has finished, so the wrapped reference and parent
    // are already set when the unresolved state is calculated.
    calculateUnresolved();
  }

}
