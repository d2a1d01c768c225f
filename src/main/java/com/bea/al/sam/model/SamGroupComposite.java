/*
 * Wraps one SCA composite as a box in the top-level group graph. The constructor wraps each
 * service and reference of the composite, sorts each list by name with GraphElementComparator, and
 * wraps each property for the variable list. The name is shortened through TextUtils.getShortName,
 * and the parent is always the SamGroupComposites container that built it.
 */
package com.bea.al.sam.model;

import com.bea.al.sam.Activator;
import com.bea.al.sam.util.TextUtils;
import com.bea.workshop.common.ui.serviceview.model.IVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Property;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;

/**
 * Implements a wrapper for an SCA Composite.
 * 
 */
public class SamGroupComposite extends SamBox {

  private Composite _scaComposite;

  public SamGroupComposite(Composite scaComposite, SamGroupComposites parent) {

    // The superclass stores the composite as the generic XmlObject, while _scaComposite keeps the
    // typed form for reading its services, references and properties.
    super(scaComposite, parent);
    _scaComposite = scaComposite;

    // get the list of services inside the composite
    for (Service cs : _scaComposite.getServiceArray()) {
      serviceRelationships.add(new SamCompositeService(cs, this));
    }
    // Services are sorted by name right after they are built, so the graph and service view list
    // them alphabetically.
    Collections.sort(serviceRelationships, new GraphElementComparator());

    // get the list of references inside the composite
    for (Reference cr : _scaComposite.getReferenceArray()) {
      // Each composite reference calculates its unresolved state inside its own constructor, while
      // it is being added here.
      referencesRelationships.add(new SamCompositeReference(cr, this));
    }
    Collections.sort(referencesRelationships, new GraphElementComparator());

    // Initialize the list of SAM properties
    List<IVariable> samProperties = new ArrayList<IVariable>();
    for (Property pv : _scaComposite.getPropertyArray()) {
      samProperties.add(new SamCompositeProperty(pv));
    }
    // Setting _propertyList here is what makes getVariables return these properties instead of
    // null.
    _propertyList = new SamPropertyList(samProperties);
  }

  @Override
  public String getUnqualifiedName() {
    // Same rule as SamBox: text after the last dot, applied to the already shortened name.
    String name = getName();
    int lastDot = name.lastIndexOf('.');
    if (lastDot > -1) {
      name = name.substring(lastDot + 1);
    }
    return name;
  }

  public String getName() {
    return TextUtils.getShortName(_scaComposite.getName());
  }

  public Image getImage() {
    return Activator.Images.COMPOSITE_IMAGE.getImage();
  }

  public SamGroupComposites getSamGroupComposites() {
    // The cast holds because the constructor only accepts a SamGroupComposites parent.
    return (SamGroupComposites) getParent();
  }

  public Composite getScaComposite() {
    return _scaComposite;
  }

  public String getServiceCategory() {
    return "Composite";
  }

  @Override
  public Image getIcon() {
    return Activator.Images.COMPONENT_HEADER_IMAGE.getImage();
  }
}
