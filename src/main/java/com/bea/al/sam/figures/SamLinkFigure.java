package com.bea.al.sam.figures;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphLinkFigure;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamConnection;
import com.bea.al.sam.parts.SamConnectionpart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 *
 * This links between boxes on the sam model
 * 
 *
 */
public class SamLinkFigure extends GraphLinkFigure
{
   private SamConnection _link;
   
   /**
    * Constructor
    * A sub-class of polyline connection
    * @param link link object for this figure
    */

   public SamLinkFigure(IGraphEditor overview,
                             SamConnectionpart linkPart,
                             SamConnection link,
                             boolean tracing,
                             boolean showLabel) {
      // getLinkName is static because it must run before this object's fields exist.
      super(overview, linkPart, tracing, showLabel, ColorConstants.darkGray, getLinkName(link));
      _link = link;
      
      addFigureListener();
      
      //Update the tool tip
      setToolTip(new Label(getToolTipText()));
      Label linkLabel = getLinkLabel();
      
      assert linkLabel != null;
      linkLabel.setToolTip(new Label(getToolTipText()));

      // No arrow decoration at the target end.
      setTargetDecoration(null);
   }
   
   /**
    * E.g. a destination "ref" under box "B" gives "B:ref". A destination directly under the
    * composite gives just its own name.
    */
   private static String getLinkName(SamConnection link)
   {
      /*
       * The label is the name of the destination element, prefixed with
       * the name of its parent unless the parent is the composite.
       */
      String labelStr;
      if (link.getDestinationElement().getParent() instanceof SAMComposite)
      {
         labelStr = link.getDestinationElement().getUnqualifiedName();
      }
      else
      {
         labelStr = link.getDestinationElement().getParent().getUnqualifiedName() + ":" + link.getDestinationElement().getUnqualifiedName();
      }
      return labelStr;
   }
   
   private String getToolTipText()
   {
      // A source whose parent is not the composite is named by its parent. E.g. "A-->B:ref".
      String srcPortion = _link.getSourceElement().getParent() instanceof SAMComposite ?
            _link.getSourceElement().getName() :
               _link.getSourceElement().getParent().getName();
            
      String destPortion;
      if (_link.getDestinationElement().getParent() instanceof SAMComposite)
      {
         destPortion = _link.getDestinationElement().getName();
      }
      else
      {
         destPortion = _link.getDestinationElement().getParent().getName() + ":" + _link.getDestinationElement().getName();
      }
      
      String text = srcPortion + "-->" + destPortion;
      return text;
   }
   
   private void addFigureListener()
   {
      addFigureListener(new FigureListener()
      {
         public void figureMoved(IFigure source)
         {
            assert source instanceof SamLinkFigure;

            Label label = getLinkLabel();

            if(label != null && _showLabel)
            {
               // Only place the link label if the link has valid points.
               PointList points = getPoints();

               Point start = points.getFirstPoint();
               // A first point with either coordinate at 0 is treated as not yet routed, and the
               // label is not placed.
               if( (start.x != 0) && (start.y != 0) ) 
               {
                  getGraphEditor().getLinkLabelLayer().add(label);
                  // The label is added to the layer and laid out again on every move.
                  _labelBounds = getGraphEditor().getLabelLayoutManager().layoutLinkLabel(SamLinkFigure.this, label);
               }
            }
         }
      });
   }

}
