package com.bea.al.sam.figures;

import com.bea.al.common.views.graph.figures.IGraphFigure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;

/**
 * Transparent base figure that ignores selection, focus and tracing changes.
 */
public class SamBaseFigure extends Figure implements IGraphFigure {

   public SamBaseFigure() {
      super();
      setBackgroundColor(ColorConstants.white);
      setForegroundColor(ColorConstants.black);
      // Not opaque, so the white background is never filled in.
      setOpaque(false);
      setEnabled(true);
      }


   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setFocus(boolean)
    */
   public void setFocus(boolean b) 
   {
   }

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setSelectedAndFocusState(boolean, boolean)
    */
   public void setSelectedAndFocusState(boolean selected, boolean focus) 
   {
   }

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setIsWithinSelectedNeighborhood(boolean)
    */
   public void setIsWithinSelectedNeighborhood(boolean isNeighbor) 
   {
   }

   /**
    * Subclasses should override this method to determine if this figure is allowed
    * to be included in a selected neighborhood.
    *
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#isEnabledAsANeighbor()
    */
   public boolean isEnabledAsANeighbor()
   {
      // Never part of a selected neighborhood unless a subclass overrides this.
      return false;
   }

   public void graphTracingPropertyUpdated(boolean tracingEnabled) {
   }

}
