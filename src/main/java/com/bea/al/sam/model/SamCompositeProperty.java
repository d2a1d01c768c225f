/*
 * Presents one SCA composite property as a service-view variable, with the property name as its
 * label and "type : name" as its tooltip.
 */
package com.bea.al.sam.model;

import org.osoa.xmlns.sca.x10.Property;

public class SamCompositeProperty extends SamProperty {

  private Property _property;

  public SamCompositeProperty(Property property) {
    super(property.getName());
    _property = property;
  }

  public String getLabel() {
    return _property.getName();
  }

  public String getToolTip() {
    // Calls toString on the property's type directly, so a property with no type would throw a
    // NullPointerException here.
    return _property.getType().toString() + " : " + getLabel();
  }

}
