/*
 * A reference that belongs to an SCA component; all its behavior comes from SamReference, and
 * unlike the composite form it does not call calculateUnresolved.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;

import org.osoa.xmlns.sca.x10.Reference;

public class SamComponentReference extends SamReference {

  public SamComponentReference(Reference reference, IGraphElement parent) {
    super(reference, parent);
  }

}
