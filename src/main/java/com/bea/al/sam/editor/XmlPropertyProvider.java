/*
 * Exposes a DOM node as a read-only property source. Attributes become rows keyed by the Attr
 * itself. A lone non-blank text child becomes one "value" row keyed by its trimmed text. Element
 * children become rows with a blank label. Their Element values pass through
 * SamPropertySourceProvicer's Node branch into new XmlPropertyProvider instances, so nested
 * elements can be opened in turn. Setting and resetting values do nothing, and every property
 * reports as set.
 */
package com.bea.al.sam.editor;

import com.bea.al.sam.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML Property provider
 *
 */
public class XmlPropertyProvider implements IPropertySource
{
   /**
    * Stays null when string parsing fails, which leaves the source with no properties.
    */
   private Node mElement;
   private Attr mAttr;
   
   /**
    * constructor
    */
   public XmlPropertyProvider(Node xml)
   {
      mElement = xml;
   }
   
   /**
    * constructor
    */
   public XmlPropertyProvider(String xml)
   {
      try
      {
         // Any parse failure is only printed, so construction never throws.
         mElement = XmlUtil.parseWithoutDocType(xml);
      }
      catch (Throwable t)
      {
         t.printStackTrace();
      }
   }
   
   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
    */
   public Object getEditableValue()
   {
      return mElement;
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
    */
   public IPropertyDescriptor[] getPropertyDescriptors()
   {      
      // Only elements list attributes and children; any other node type, or null, yields an empty
      // array.
      if(mElement instanceof Element)
      {
         List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>();
         NamedNodeMap map = mElement.getAttributes();
         if (map != null && map.getLength() > 0)
         {
            for (int i = 0; i < map.getLength(); ++i)
            {
               Node node = map.item(i);
               if (node instanceof Attr)
               {
                  result.add(new PropertyDescriptor(node, node.getNodeName()));
               }
            }
         }
         
         NodeList list = mElement.getChildNodes();
         if (list != null && list.getLength() > 0)
         {
            // For example, <a>hi</a> gives one row "value" = "hi". For <a> <b/> </a> there are
            // three children, so the loop below runs and lists only b; text mixed with elements is
            // never shown.
            if (list.getLength() == 1 && list.item(0).getNodeType() == Node.TEXT_NODE && list.item(0).getNodeValue().trim().length() > 0)
            {
               result.add(new PropertyDescriptor(list.item(0).getNodeValue().trim(), "value"));
            }
            else
            {
               for (int i = 0; i < list.getLength(); ++i)
               {
                  Node node = list.item(i);
                  if (node instanceof Element)
                  {
                     // The blank-label descriptor keeps the Element's own string form out of the
                     // value column.
                     result.add(new XmlPropertyDescriptor(node, node.getNodeName()));
                  }
               }
            }
         }
         
         return result.toArray(new IPropertyDescriptor[result.size()]);
      }
      
      return new IPropertyDescriptor[0];
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
    */
   public Object getPropertyValue(Object id)
   {
      // Elements are returned as-is so they can be expanded; every other id, an Attr or the
      // trimmed text, is shown as its string form.
      if (id instanceof Element)
      {
         return id;
      }
      else
      {
         return id.toString();
      }
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
    */
   public boolean isPropertySet(Object id)
   {
      return true;
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
    */
   public void resetPropertyValue(Object id)
   {
	   
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
    */
   public void setPropertyValue(Object id, Object value)
   {
	   
   }

   /**
    * Descriptor whose label is empty for element values
    */
   static class XmlPropertyDescriptor extends PropertyDescriptor {
      /**
       * One label provider is shared by every XmlPropertyDescriptor, since it holds no
       * per-descriptor state.
       */
      private static ILabelProvider labelProvider = new XmlLabelProvider();
      
      /**
       * @param id
       * @param displayName
       */
      public XmlPropertyDescriptor(Object id, String displayName) {
         super(id, displayName);
         setLabelProvider(labelProvider);  
      }
   }
   
   static class XmlLabelProvider extends LabelProvider {
      /**
       * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
       */
      @Override
      public String getText(Object element) {
         if (element == null) {
            return ""; //$NON-NLS-1$
         }
         // Element values show as an empty label; other values use LabelProvider's default text.
         if (element instanceof Element) {
            return ""; 
         }
         return super.getText(element);
      }
   }  
}
