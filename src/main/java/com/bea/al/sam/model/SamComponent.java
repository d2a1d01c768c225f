package com.bea.al.sam.model;

import com.bea.al.sam.Activator;
import com.bea.al.sam.util.TextUtils;
import com.bea.workshop.common.ui.serviceview.model.IVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.ComponentReference;
import org.osoa.xmlns.sca.x10.ComponentService;
import org.osoa.xmlns.sca.x10.PropertyValue;
import org.osoa.xmlns.sca.x10.Reference;

/**
 * Implements a wrapper for an SCA Component.
 * 
 */
public class SamComponent extends SamBox {

  private Component _scaComponent;

  public SamComponent(Component scaComponent, SAMComposite parent) {
    super(scaComponent, parent);
    // we must know about the parent SAMComposite
    if (parent == null) {
      throw new NullPointerException("Composite cannot be null");
    }
    _scaComponent = scaComponent;

    // get the list of services inside the component
    for (ComponentService cs : _scaComponent.getServiceArray()) {
      serviceRelationships.add(new SamComponentService(cs, this));
    }
    // Sorting puts services in name order instead of document order.
    Collections.sort(serviceRelationships, new GraphElementComparator());

    // get the list of references inside the component
    for (ComponentReference cr : _scaComponent.getReferenceArray()) {
      referencesRelationships.add(new SamComponentReference(cr, this));
    }
    // Sorting puts references in name order instead of document order.
    Collections.sort(referencesRelationships, new GraphElementComparator());

    // Initialize the list of SAM properties
    List<IVariable> samProperties = new ArrayList<IVariable>();
    for (PropertyValue pv : _scaComponent.getPropertyArray()) {
      samProperties.add(new SamComponentProperty(pv));
    }
    _propertyList = new SamPropertyList(samProperties);
  }

  public SamReference getReferenceWithName(String name) {
    for (SamReference ref : referencesRelationships) {
      if (ref.getName().equals(name)) {
        return ref;
      }
    }
    // Second try with the suffix, for example "Foo" also matches "Foo_Reference". An exact match
    // is always preferred.
    name = name + "_Reference";
    for (SamReference ref : referencesRelationships) {
      if (ref.getName().equals(name)) {
        return ref;
      }
    }
    return null;
  }

  public SamReference getTargetWithName(final String componentName, final String name) {
    for (SamReference ref : referencesRelationships) {
      if (ref.hasTarget(componentName, name)) {
        return ref;
      }
    }
    // retry with the "_Reference" suffix appended to the name
    final String suffixedName = name + "_Reference";
    for (SamReference ref : referencesRelationships) {
      if (ref.hasTarget(componentName, suffixedName)) {
        return ref;
      }
    }
    return null;
  }

  /**
   * @return the promoted reference for the passed-in reference, or null if there isn't one
   */
  public SamReference getPromotedReferenceFor(final Reference ref) {
    // A reference with no promote value has no promoted reference.
    if (ref == null || ref.getPromote() == null) {
      return null;
    }

    for (Object promotion : ref.getPromote()) {
      assert promotion != null;
      String matchingPromotion = promotion.toString();
      // the last portion of the promotion will match the name of the promoted reference
      int lastSlash = matchingPromotion.lastIndexOf('/');
      if (lastSlash > -1)
        matchingPromotion = matchingPromotion.substring(lastSlash + 1);
      SamReference matchingRef = getReferenceWithName(matchingPromotion);
      // The first promotion that resolves wins, and any later ones are ignored.
      if (matchingRef != null) {
        return matchingRef;
      }
    }
    return null;
  }

  public String getName() {
    return TextUtils.getShortName(_scaComponent.getName());
  }

  public Image getImage() {
    return Activator.Images.COMPONENT_IMAGE.getImage();
  }

  public SAMComposite getSAMComposite() {
    // The constructor only accepts a SAMComposite as the parent.
    return (SAMComposite) getParent();
  }

  public Component getScaComponent() {
    return _scaComponent;
  }

  public String getServiceCategory() {
    return "Component";
  }

  @Override
  public Image getIcon() {
    return Activator.Images.COMPONENT_HEADER_IMAGE.getImage();
  }

}
