/*
 * Component figure for the service description view that keeps ComponentFigure's drawing but
 * paints nothing after the figure.
 */
package com.bea.al.sam.figures;

import com.bea.workshop.common.ui.serviceview.figures.ComponentFigure;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class SamSDVComponentFigure extends ComponentFigure {

   public SamSDVComponentFigure(IServiceDescription description, FigureCanvas canvas) {
      // Description and canvas are passed straight to ComponentFigure.
      super(description, canvas);
   }

   /**
    * Paints nothing after the figure.
    */
   protected void paintPostFigure(Graphics graphics, Rectangle area) {
   }
}
