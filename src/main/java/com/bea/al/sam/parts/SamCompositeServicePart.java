/*
 * Edit part for a service on a composite, drawn in one of two ways depending on its parent. Inside
 * a group composite it becomes a badge that takes the service's incoming links as its own target
 * connections. Elsewhere it is a full node figure showing the short name, with the full name as a
 * tooltip, and the superclass supplies its target connections.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphNodeFigure;
import com.bea.al.sam.Activator;
import com.bea.al.sam.figures.SamImageFigure;
import com.bea.al.sam.model.SamGroupComposite;
import com.bea.al.sam.model.SamService;
import com.bea.al.sam.util.TextUtils;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;

/**
 * Edit part for a composite service node in the model
 * 
 */
public class SamCompositeServicePart extends SamServicePart {

  public SamCompositeServicePart(SamService service, IGraphEditor editor) {
    super(service, editor);
  }

  // ///////////////////////////////////////////////////////////////////////////////

  protected IFigure createFigure() {
    // The figure kind is chosen on the first call and cached; a later parent change does not
    // rebuild it.
    if (_figure == null) {
      SamService service = getSamService();
      if (service.getParent() instanceof SamGroupComposite) {
        _figure =
          new SamImageFigure(Activator.Images.SERVICE_BADGE_IMAGE.getImage(),
            getModel().getName());
      }
      else {
        _figure = new SamCompositeServiceFigure();
      }
    }

    return _figure;
  }

  public List getModelTargetConnections() {
    if (getSamService().getParent() instanceof SamGroupComposite) {
      // Under a group composite the service itself is where incoming links end.
      return getSamService().getInConnections();
    }
    return super.getModelTargetConnections();
  }

  // ///////////////////////////////////////////////////////////////////////////////

  private class SamCompositeServiceFigure extends GraphNodeFigure {
    private SamCompositeServiceFigure() {
      // The node label uses the shortened name, and the tooltip keeps the full name so nothing is
      // lost.
      super(Activator.Images.SERVICE_IMAGE.getImage(), TextUtils
        .getShortName(getModel().getName()), false);
      Label ttLabel = new Label();
      ttLabel.setText(getModel().getName());
      setToolTip(ttLabel);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////////

  private IFigure _figure = null;
}
