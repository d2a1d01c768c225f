package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.sync.exception.InternalFailureException;
import com.bea.sync.model.ReferenceTarget;

import java.util.ArrayList;
import java.util.List;

import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;

/**
 * 
 * Represents a container for the IGraphElements that actually appear on the Graph at the top-level.
 * <p>
 * This class maintains the list of IGraphElements that will be returned when multiple top-level
 * elements exist in an assembly.
 * 
 */
public class SamGroupComposites extends SamBase {

  private List<SamGroupComposite> _samGroupComposites = new ArrayList<SamGroupComposite>();

  public SamGroupComposites(SamModel samModel) {
    super(samModel);

    // Every composite is wrapped before buildWires runs, so a wire can point to a composite that
    // appears later in the list.
    List<Composite> composites = _samModel.getComposites();
    for (Composite composite : composites) {
      _samGroupComposites.add(new SamGroupComposite(composite, this));
    }

    // Must run after all wrappers exist, because wiring looks them up by their SCA objects.
    buildWires();
  }

  private void buildWires() {
    for (SamGroupComposite composite : _samGroupComposites) {
      Composite scaComposite = composite.getScaComposite();
      // Each composite's references are searched for links into the other composites of the model.
      Reference[] scaReferences = scaComposite.getReferenceArray();
      for (Reference scaReference : scaReferences) {
        ReferenceTarget[] targets;
        try {
          // find target relations for each component inside of the one selected
          targets = _syncModel.findInModelLinks(scaComposite, scaReference);
          for (ReferenceTarget target : targets) {
            // Lookups match wrappers by equals() on the SCA XML objects. They return null when no
            // wrapper holds that object.
            SamReference ref = findSamReference(composite, scaReference);
            SamGroupComposite comp = findSamGroupComposite(target.getComposite());
            SamService serv = findSamService(comp, target.getService());
            // The new connection is not stored here, so any lasting effect comes from the link
            // element's constructor.
            new SamConnection(ref, serv);
          }
        } catch (InternalFailureException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Find a SamReference for an SCA Reference
   * 
   * @param composite the SamGroupComposite
   * @param reference the SCA reference
   * @return the SamReference object for the passed in SamGroupComposite, or null if not found
   */
  private SamReference findSamReference(SamGroupComposite composite, Reference reference) {
    List<SamReference> references = composite.getReferences();
    for (SamReference ref : references) {
      // The first wrapper whose SCA reference is equal is returned.
      if (ref.getSCAReference().equals(reference)) {
        return ref;
      }
    }
    return null;
  }

  /**
   * Find a SamGroupComposite for an SCA Composite
   * 
   * @param composite the SCA Composite
   * @return the SamGroupComposite object for the passed in Composite, or null if not found
   */
  private SamGroupComposite findSamGroupComposite(Composite composite) {
    for (SamGroupComposite comp : _samGroupComposites) {
      // The first wrapper whose SCA composite is equal is returned.
      if (comp.getScaComposite().equals(composite)) {
        return comp;
      }
    }
    return null;
  }

  /**
   * Find a SamService for an SCA Service
   * 
   * @param composite the SamGroupComposite
   * @param service the SCA Service
   * @return the SamService object for the passed in SCA Service, or null if not found
   */
  private SamService findSamService(SamGroupComposite composite, Service service) {
    List<SamService> services = composite.getServices();
    for (SamService serv : services) {
      // The first wrapper whose SCA service is equal is returned.
      if (serv.getSCAService().equals(service)) {
        return serv;
      }
    }
    return null;
  }

  /**
   * Gets the list of SamGroupComposite objects that will be shown as the roots of the graph.
   * 
   * @return a list of SamGroupComposite objects
   */
  public List<SamGroupComposite> getSamGroupComposites() {
    // Returns the live list in model order, not sorted.
    return _samGroupComposites;
  }

  /**
   * @see com.bea.al.common.views.graph.model.IGraphElement#getName()
   */
  public String getName() {
    return "Composites";
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return getName();
  }

  /**
   * @see com.bea.al.common.views.graph.model.IGraphElement#getParent()
   */
  public IGraphElement getParent() {
    // this element does not have a parent.
    return null;
  }
}
