package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;

import org.osoa.xmlns.sca.x10.Service;

/**
 * A service that belongs to an SCA composite, handled entirely by SamService.
 */
public class SamCompositeService extends SamService {

  public SamCompositeService(Service service, IGraphElement parent) {
    super(service, parent);
  }

}
