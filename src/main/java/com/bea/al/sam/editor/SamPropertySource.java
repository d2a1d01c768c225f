package com.bea.al.sam.editor;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.model.SamModel;

import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for selected objects that carry no XML: one read-only row with the name of the
 * selected element (the model of a selected edit part). Its other properties come with the detail
 * pane. Objects without a name, such as the row values themselves, have no rows.
 */
public class SamPropertySource implements IPropertySource
{
   private static final String NAME = "name";

   private final Object _element;

   public SamPropertySource(Object object)
   {
      _element = object instanceof EditPart ? ((EditPart)object).getModel() : object;
   }

   public Object getEditableValue()
   {
      return _element;
   }

   public IPropertyDescriptor[] getPropertyDescriptors()
   {
      if (_element instanceof IGraphElement || _element instanceof SamModel)
         return new IPropertyDescriptor[] { new PropertyDescriptor(NAME, NAME) };
      return new IPropertyDescriptor[0];
   }

   public Object getPropertyValue(Object id)
   {
      if (_element instanceof IGraphElement)
         return ((IGraphElement)_element).getName();
      return ((SamModel)_element).getName();
   }

   public boolean isPropertySet(Object id)
   {
      return true;
   }

   public void resetPropertyValue(Object id)
   {
   }

   public void setPropertyValue(Object id, Object value)
   {
   }
}
