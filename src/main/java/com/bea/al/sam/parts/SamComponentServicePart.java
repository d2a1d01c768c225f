/*
 * Edit part that draws a component's service as a badge image labelled with the service name. It
 * reports the service's incoming connections as its target connections, so links end at the badge.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.Activator;
import com.bea.al.sam.figures.SamImageFigure;
import com.bea.al.sam.model.SamService;

import java.util.List;

import org.eclipse.draw2d.IFigure;

public class SamComponentServicePart extends SamServicePart {
  private IFigure _figure = null;

  public SamComponentServicePart(SamService service, IGraphEditor editor) {
    super(service, editor);
  }

  protected IFigure createFigure() {
    // The figure is built once and cached for later calls.
    if (_figure == null) {
      _figure = new SamImageFigure(Activator.Images.SERVICE_BADGE_IMAGE.getImage(), getModel().getName());
    }

    return _figure;
  }

  public List getModelTargetConnections() {
    return getSamService().getInConnections();
  }
}
