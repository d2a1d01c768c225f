package com.bea.al.sam.editor;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Property source for selected objects that carry no XML. Its properties come with the detail pane.
 */
public class SamPropertySource implements IPropertySource
{
   public SamPropertySource(Object object)
   {
      throw new UnsupportedOperationException("not yet");
   }

   public Object getEditableValue()
   {
      throw new UnsupportedOperationException("not yet");
   }

   public IPropertyDescriptor[] getPropertyDescriptors()
   {
      throw new UnsupportedOperationException("not yet");
   }

   public Object getPropertyValue(Object id)
   {
      throw new UnsupportedOperationException("not yet");
   }

   public boolean isPropertySet(Object id)
   {
      throw new UnsupportedOperationException("not yet");
   }

   public void resetPropertyValue(Object id)
   {
      throw new UnsupportedOperationException("not yet");
   }

   public void setPropertyValue(Object id, Object value)
   {
      throw new UnsupportedOperationException("not yet");
   }
}
