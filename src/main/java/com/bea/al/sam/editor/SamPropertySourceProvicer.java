/*
 * Chooses the property source for a selected object. XmlProvider objects are parsed from their XML
 * text, DOM nodes are wrapped directly, and anything else falls back to SamPropertySource.
 */
package com.bea.al.sam.editor;

import com.bea.al.sam.parts.XmlProvider;

import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.w3c.dom.Node;

public class SamPropertySourceProvicer implements IPropertySourceProvider
{
   /**
    * constructor
    */
   public SamPropertySourceProvicer()
   {
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySourceProvider#getPropertySource(java.lang.Object)
    */
   public IPropertySource getPropertySource(Object object)
   {
   	  // XmlProvider is tested before Node, so an object that is both is shown from its XML text.
   	  if(object instanceof XmlProvider)
   	  {
   	  	return new XmlPropertyProvider(((XmlProvider)object).getXmlText());
   	  }
      if(object instanceof Node)
      {
    	  return new XmlPropertyProvider((Node)object);
      }
      return new SamPropertySource(object);
   }
}
