/*
 * Draws a SAM box as a graph node whose image carries up to five property badges, one per
 * variable. Its service and reference child figures are laid out in two columns. Badges dim when
 * graph tracing is on and neither the box nor its neighborhood is selected. updateConstraints
 * places children from the edit part's current child list and stretches the image when a column
 * holds more than four. Selection, neighborhood and tracing changes reach every child figure
 * before the box updates its own state.
 */
package com.bea.al.sam.figures;

import com.bea.al.common.views.graph.figures.GraphNodeFigure;
import com.bea.al.common.views.graph.parts.IGraphEditPart;
import com.bea.al.sam.Activator;
import com.bea.al.sam.model.SamBox;
import com.bea.al.sam.parts.SamBoxPart;
import com.bea.al.sam.parts.SamReferencePart;
import com.bea.al.sam.parts.SamServicePart;
import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.List;

import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The figure to use for the "box" of the SAM model.
 *
 */
public class SamBoxFigure extends GraphNodeFigure
{
   /**
    * Variables beyond this count get no badge.
    */
   private static final int MAX_BADGES = 5;
   
   private static final Image ServiceBadge            = Activator.Images.SERVICE_BADGE_IMAGE.getImage();
   private static final Image ReferenceBadge          = Activator.Images.REFERENCE_BADGE_IMAGE.getImage();
   private static final Image UnresolvedReferenceBadge= Activator.Images.GHOSTED_REFERENCE_BADGE_IMAGE.getImage();
   private static final Image PropertyBadge           = Activator.Images.PROPERTY_BADGE_IMAGE.getImage();
   
   /**
    * Dimmed copies are made once when the class loads and are shared by every box.
    */
   private static final Image DimmedServiceBadge         = Activator.convertImageToDimmed(ServiceBadge);
   private static final Image DimmedReferenceBadge       = Activator.convertImageToDimmed(ReferenceBadge);
   private static final Image UnresolvedDimmedReferenceBadge  = Activator.convertImageToDimmed(UnresolvedReferenceBadge);
   private static final Image DimmedPropertyBadge        = Activator.convertImageToDimmed(PropertyBadge);
   
   /**
    * Pairs each badge's normal image with its dimmed copy, so a badge can switch between them
    * without converting again.
    */
   private enum BadgeImages
   {
      ServiceBadges(ServiceBadge, DimmedServiceBadge),
      ReferenceBadges(ReferenceBadge, DimmedReferenceBadge),
      UnresolvedReferenceBadges(UnresolvedReferenceBadge, UnresolvedDimmedReferenceBadge),
      PropertyBadges(PropertyBadge, DimmedPropertyBadge);

      private BadgeImages(Image dflt, Image dimmed) {
         _defaultImage = dflt;
         _dimmedImage  = dimmed;
      }
      
      private Image _defaultImage;
      private Image _dimmedImage;
   }
   
   /**
    * The keeper of all our stored knowledge, the model object.
    */
   private SamBox _samBox;
   private SamBoxPart _samBoxPart;

   /**
    * Constructor
    */
   public SamBoxFigure(SamBoxPart editPart, SamBox samBox, boolean tracing) {
      super(samBox.getImage(), samBox.getName(), tracing);
      if (samBox == null) {
         throw new IllegalArgumentException("model object cannot be null");
      }
      this._samBox = samBox;
      this._samBoxPart = editPart;
      // Needs _samBox already set, because badges are built from its variables.
      addSubFigures(tracing);
      //Update the tool tip
      Label ttLabel=new Label();
      ttLabel.setText(_samBox.getName());
      setToolTip(ttLabel);
   }

   /**
    * add the various sub-figures that appear in/around the icon.
    * 
    */
   private void addSubFigures(boolean tracing)
   {
      // XYLayout allows manual placement of sub-figures within its parent
      XYLayout layout = new XYLayout();
      setLayoutManager(layout);

      // Badges for Private Variables
      IVariableList varList = _samBox.getVariables();
      if(varList != null) {
         List<IVariable> vars = varList.getVariables(); 
         if(vars != null && vars.size() > 0) {
            // The first badge sits at (26, 10) and each next one 8 pixels to the right, so five
            // badges start at x = 26, 34, 42, 50 and 58. A -1 width and height let XYLayout use
            // the badge's preferred size.
            int yPos                = 10;
            int xPos                = 26;
            for (int i = 0; i < vars.size() && i < MAX_BADGES; i++) {
               ImageFigure im     = new ComponentBadgeImageFigure(BadgeImages.PropertyBadges);
               Rectangle r        = new Rectangle(xPos, yPos, -1, -1);  
               add(im, r);
               xPos                = xPos + 8;
            }
         }
      }
            
   }
   
   private class ComponentBadgeImageFigure extends ImageFigure {

      private ComponentBadgeImageFigure(BadgeImages images)
      {
         // The starting image follows tracing as it stood at construction; getImage below takes
         // over afterwards.
         super(_tracingEnabled ? images._dimmedImage : images._defaultImage);
         _images = images;
      }
         
      @Override
      public Image getImage()
      {
         // Reads the enclosing figure's selection, neighborhood and tracing flags each time the
         // image is requested, so badges follow the box with no setImage calls.
         if( (!_isSelected && !_isNeighborSelected) && _tracingEnabled) {
            return _images._dimmedImage;
         }
         else {
            return _images._defaultImage;
         }
      }
      
      private BadgeImages _images;
   }
      
   
   /**
    * References go in a column at x = 60 and services at x = 12. Each column starts at y = 20 and
    * steps 9 pixels down per entry of that kind, so the third reference lands at (60, 38). Call
    * this after the edit part's children change.
    */
   public void updateConstraints() {
      // XYLayout allows manual placement of sub-figures within its parent
      XYLayout layout = (XYLayout)getLayoutManager();
      
      List childParts = _samBoxPart.getChildren();
      
      int refCount = 0;
      int serviceCount = 0;
      
      for (Object obj :childParts){
         if (obj instanceof SamReferencePart){
            SamReferencePart referencePart = (SamReferencePart)obj;
            int yPos = 9*refCount + 20;
            Rectangle constraint = new Rectangle(60, yPos, -1, -1);
            layout.setConstraint(referencePart.getFigure(), constraint);
            refCount ++;
         }else if (obj instanceof SamServicePart){
            SamServicePart servicePart = (SamServicePart)obj;
            int yPos = 9*serviceCount + 20;
            Rectangle constraint = new Rectangle(12, yPos, -1, -1);
            layout.setConstraint(servicePart.getFigure(), constraint);
            serviceCount ++;
         }
      }
      
      // With 6 services and 2 references, maxCount is 6, which is 2 over the limit, so the base
      // image is scaled to 48 x 66. Four or fewer per column leaves the image unchanged.
      int maxCount = Math.max(refCount, serviceCount);
      
      if (maxCount > 4){
         maxCount = maxCount-4;
         Image target = new Image(Display.getDefault(), _image.getImageData().scaledTo(48, 48+maxCount*9));
         changeImageIcon(target);
      }
   }
   
   /*
    * (non-Javadoc)
    * @see com.bea.al.common.views.graph.figures.GraphNodeFigure#setSelectedAndFocusState(boolean, boolean)
    */
   @Override
   public void setSelectedAndFocusState(boolean selected, boolean focus)
   {
      // Children take the box's selection but never focus, so only the box itself shows focus.
      List childParts = _samBoxPart.getChildren();
      for (Object obj: childParts){
         if(obj instanceof IGraphEditPart ){
            IGraphEditPart part = (IGraphEditPart)obj;
            part.getGraphFigure().setSelectedAndFocusState(selected, false);
         }
      }
      super.setSelectedAndFocusState(selected, focus);
   }
   /*
    * (non-Javadoc)
    * @see com.bea.al.common.views.graph.figures.GraphNodeFigure#setIsWithinSelectedNeighborhood(boolean)
    */
   @Override
   public void setIsWithinSelectedNeighborhood(boolean isNeighbor)
   {
      // Children share the box's neighborhood state, so they dim and undim together with it.
      List childParts = _samBoxPart.getChildren();
      for (Object obj: childParts){
         if(obj instanceof IGraphEditPart ){
            IGraphEditPart part = (IGraphEditPart)obj;
            part.getGraphFigure().setIsWithinSelectedNeighborhood(isNeighbor);
         }
      }
      super.setIsWithinSelectedNeighborhood(isNeighbor);
   }
   

   /*
    * (non-Javadoc)
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#graphTracingPropertyUpdated(boolean)
    */
   @Override
   public void graphTracingPropertyUpdated(boolean tracingEnabled)
   {
      // Tracing is pushed to children first, then the box applies it to itself.
      List childParts = _samBoxPart.getChildren();
      for (Object obj : childParts) {
         if (obj instanceof IGraphEditPart) {
            IGraphEditPart part = (IGraphEditPart)obj;
            part.getGraphFigure().graphTracingPropertyUpdated(tracingEnabled);
         }
      }
      super.graphTracingPropertyUpdated(tracingEnabled);
   }
}
