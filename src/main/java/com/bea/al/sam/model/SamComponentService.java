package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;

import org.osoa.xmlns.sca.x10.Service;

/**
 * A service that belongs to an SCA component, handled entirely by SamService.
 */
public class SamComponentService extends SamService {

  public SamComponentService(Service service, IGraphElement parent) {
    super(service, parent);
  }

}
