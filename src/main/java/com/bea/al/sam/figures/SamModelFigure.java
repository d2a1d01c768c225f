package com.bea.al.sam.figures;

import com.bea.al.sam.model.SamModel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 *
 * The Layer that underlies model boxes and links for a SAM model.
 *
 */
public class SamModelFigure extends FreeformLayer
{
   /**
    * Constructor
    * 
    * @param model model of this figure
    */
   public SamModelFigure(SamModel model)
   {
      super();
      setBackgroundColor(ColorConstants.white);
      // Opaque white layer with an initial size of 500x500 at the origin.
      setOpaque(true);

      // Default is 500x500 pixels.
      Rectangle bounds = new Rectangle(new Point(0, 0), new Dimension(500, 500));
      setBounds(bounds);
   }
}
