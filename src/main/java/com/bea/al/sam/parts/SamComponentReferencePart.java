/*
 * Edit part that draws a component's reference as a badge image labelled with the reference name.
 * It reports the reference's outgoing connections as its source connections, so links start at the
 * badge.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.Activator;
import com.bea.al.sam.figures.SamImageFigure;
import com.bea.al.sam.model.SamReference;

import java.util.List;

import org.eclipse.draw2d.IFigure;

public class SamComponentReferencePart extends SamReferencePart {
  private IFigure _figure = null;

  public SamComponentReferencePart
    (
      SamReference ref,
      IGraphEditor editor
    )
  {
    super(ref, editor);
  }

  protected IFigure createFigure() {
    // The figure is built on the first call and cached; later calls return the same instance.
    if (_figure == null) {
      _figure =
        new SamImageFigure(
          Activator.Images.REFERENCE_BADGE_IMAGE.getImage(),
          getModel().getName());
    }

    return _figure;
  }

  public List getModelSourceConnections() {
    return getSamReference().getOutConnections();
  }
}
