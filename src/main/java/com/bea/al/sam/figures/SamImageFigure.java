package com.bea.al.sam.figures;

import com.bea.al.common.views.graph.figures.IGraphFigure;
import com.bea.al.sam.Activator;

import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/**
 * The Workshop generic node figure.
 *
 */
public class SamImageFigure extends ImageFigure implements IGraphFigure
{
   /**
    * Indicates whether or not this figure has focus. 
    */
   protected boolean            _hasFocus               = false;
   
   /**
    * Indicates whether or not this figure is selected.
    */
   protected boolean            _isSelected             = false;
   
   /**
    * Indicates whether or not this figure is part of the selection neighborhood. Note that this might be
    * true whether or not this figure is itself selected.
    */
   protected boolean            _isNeighborSelected     = false;
   
   /**
    * dimmed image for use when not otherwise in focus.
    */
   protected Image              _dimmedImage            = null;

   /**
    * normal image for use when in focus or graph-tracing mode is off.
    */
   protected Image              _image                  = null;

   /**
    * tracing enabled.
    */
   protected boolean            _tracingEnabled         = false;

   /**
    * Constructor
    * @param image displayable image for this figure
    * @param tooltip tool tip text for this figure
    */
   public SamImageFigure(Image image, String tooltip)
   {
      super();
      _image = image;
      _dimmedImage = Activator.convertImageToDimmed(_image);
      _isNeighborSelected = false;
      // _tracingEnabled is always false when the constructor runs, so the normal image is set.
      if (_tracingEnabled) {
         setImage(_dimmedImage);
      }
      else {
         setImage(image);
      }      
      //Update the tool tip
      Label ttLabel=new Label();
      ttLabel.setText(tooltip);
      setToolTip(ttLabel);
   }
   

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setFocus(boolean)
    */
   public void setFocus(boolean b)
   {
      // Keeps the current selection and changes only the focus.
      setSelectedAndFocusState(_isSelected, b);
   }

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setSelectedAndFocusState(boolean, boolean)
    */
   public void setSelectedAndFocusState(boolean selected, boolean focus) 
   {
      // Cache the state.
      _isSelected = selected;
      _hasFocus = focus;

      // Do we need to change the image?
      if( (!_isSelected && !_isNeighborSelected) && _tracingEnabled) {
         setImage(_dimmedImage);
      }
      else {
         // The selected state takes precedence over focus state in resolving the colors.
         setImage(_image);
      }
      
      repaint();
   }

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#setIsWithinSelectedNeighborhood(boolean)
    */
   public void setIsWithinSelectedNeighborhood(boolean isNeighbor) 
   {
      // Cache the state.
      _isNeighborSelected = isNeighbor;
      
      // The fact that this figure is a member of the neighborhood doesn't affect the selected focus state
      // at all. 
      if(_isSelected) {
         // A selected figure already shows the normal image, so neighborhood changes cannot affect
         // it.
         return;
      }

      // Do we need to change the image?
      if( (!_isNeighborSelected && !_isSelected) && _tracingEnabled) {
         setImage(_dimmedImage);
      }
      else {
         // The selected state takes precedence over focus state in resolving the colors.
         setImage(_image);
      }
      
   }

   /**
    * @see com.bea.al.common.views.graph.figures.IGraphFigure#isEnabledAsANeighbor()
    */
   public boolean isEnabledAsANeighbor()
   {
      // True exactly while the figure is in the selected neighborhood.
      return _isNeighborSelected;
   }


   public void graphTracingPropertyUpdated(boolean tracingEnabled) {
      _tracingEnabled = tracingEnabled;
      // Reapplies the neighborhood state so the image matches the new tracing mode.
      setIsWithinSelectedNeighborhood(_isNeighborSelected);
   }


}
