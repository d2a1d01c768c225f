/*
 * Grouping component figure for the service description view that keeps GroupingComponentFigure's
 * drawing but paints nothing before or after the figure.
 */
package com.bea.al.sam.figures;

import com.bea.workshop.common.ui.serviceview.figures.GroupingComponentFigure;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class SamSDVGroupingComponentFigure extends GroupingComponentFigure {

   public SamSDVGroupingComponentFigure(IServiceDescription description, FigureCanvas canvas) {
      // Description and canvas are passed straight to GroupingComponentFigure.
      super(description, canvas);
   }

   /**
    * Paints nothing before the figure.
    */
   protected void paintPreFigure(Graphics graphics, Rectangle area) {
   }

   /**
    * Paints nothing after the figure.
    */
   protected void paintPostFigure(Graphics graphics, Rectangle area) {
   }
}
