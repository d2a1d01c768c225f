/*
 * Presents one SCA component property value as a service-view variable: its label is the property
 * name, and its tooltip is the type followed by the name.
 */
package com.bea.al.sam.model;

import org.osoa.xmlns.sca.x10.PropertyValue;

public class SamComponentProperty extends SamProperty {

  private PropertyValue _property;

  public SamComponentProperty(PropertyValue prop) {
    // prop.getName() runs before the assert, so a null prop fails here with a NullPointerException
    // whether or not assertions are enabled.
    super(prop.getName());
    assert prop != null;
    _property = prop;
  }

  public String getLabel() {
    return _property.getName();
  }

  public String getToolTip() {
    // Builds the type's toString, then " : ", then the property name.
    return _property.getType().toString() + " : " + getLabel();
  }

}
