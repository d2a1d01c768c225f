package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.sync.model.WireEndpoint;

import java.util.ArrayList;
import java.util.List;

import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;

/*
 * Child 1-n Component 
 */
public class SAMComposite extends SamBase {

    // the underlying wrapped composite object
	private Composite _scaComposite;

    // the components that are within this composite
	private List<SamComponent> _samComponents = new ArrayList<SamComponent>();
	
    // the services that are within this composite
	private List<SamService> _samServices = new ArrayList<SamService>();	
	
	// the references that are within this composite
    private List<SamReference> _samReferences = new ArrayList<SamReference>();

	private List<SamReference> _unresolvedReferences = new ArrayList<SamReference>();
	
    /*
     * Constructor: this will create a new SAM Composite around the given scaComposite
     */
	public SAMComposite(Composite compositeNode, SamModel samModel) {
		super(samModel);
		this._scaComposite = compositeNode;
		
        // create SamService's for the services defined in this composite
		Service[] services = compositeNode.getServiceArray();
		if ( services != null ) {
			for ( Service serv : services ) {
				_samServices.add(new SamCompositeService(serv, this));
			}
		}
		
		// create the SamReference's for the references defined in this composite
		Reference[] refs = compositeNode.getReferenceArray();
		if ( refs != null ) {
			for ( Reference ref : refs ) {
				_samReferences.add(new SamCompositeReference(ref, this));
			}		
		}
		
		// create the SamComponent's that are defined in this composite
		Component[] cmps = compositeNode.getComponentArray();
		if ( cmps != null ) {
			for ( Component comp : cmps ) {
				_samComponents.add(new SamComponent(comp, this));
			}
		}
		
		// build up lists so that wiring can take place
		ArrayList<SamService> allServices = getAllServices();
		ArrayList<SamReference> allReferences = getAllReferences();
		
		buildWires(allServices, allReferences);
	}
	
	
	/*
	 * process services defined in this composite and process references defined in this composite.
	 * then process all of the services and references defined in each component, and set up all of 
	 * the wires both within and outside of components in this composite
	 */
	private void buildWires(ArrayList<SamService> allServices, 
			                ArrayList<SamReference> allReferences) {
	
        // go through all the services, including those defined in the components
        for ( SamService ss : allServices ) {
            // Only composite-level services start wires here; component services are reached as
            // targets through findMatchingComponentService.
            if ( ss.getParent() instanceof SAMComposite ) {
            	// for the services defined in this composite
                buildCompositeServiceWires(ss, allReferences, allServices);
            } 
        }
        
        // for all of the components in the composite
		for (SamComponent sc : _samComponents) {
			buildReferenceWires(sc, allServices, allReferences);
		}

        // for the references in the composite
		for (SamReference sr : allReferences) {
			createUnresolvedReferences(sr);
		}
	}

	private void buildCompositeServiceWires(SamService samService, ArrayList<SamReference> allRefs,  ArrayList<SamService> allServices) {
		assert samService.getParent() instanceof SAMComposite;
		
		Service scaService = samService.getSCAService();
		WireEndpoint[] weps = _syncModel.findWiredTargets(_scaComposite, scaService);
	
		// Endpoints with no matching component service are ignored.
		for (WireEndpoint wep : weps) {
			SamService compServ = findMatchingComponentService(wep, allServices);
		
			if ( compServ != null ) {
				new SamConnection(samService, compServ);
			} 
		}	
	}

	private SamService findMatchingComponentService(WireEndpoint wep, ArrayList<SamService> allServices) {
		
		// Check for the trivial case
		Component wepComp = wep.getComponent();
		if ( wepComp == null ) {
			return null;
		}
		
		Service service = wep.getService();
		if ( service == null ) {
			return null;
		}
		
		String svcName = service.getName();
		String compName = wepComp.getName();
		
		// the wepComp.getName() may include a "/" with the rest being a service name.
		int serviceRefIndex = compName.lastIndexOf("/");
		String adjCompName = compName;
		if ( serviceRefIndex >= 0 ) {
			adjCompName = compName.substring(0, serviceRefIndex);
		} 
		
		
		for ( SamService ss : allServices ) {
			if ( ss.getParent() instanceof SamComponent ) {
				SamComponent sc = (SamComponent) ss.getParent();
				// found the right parent component 
				if ( adjCompName.equals( sc.getScaComponent().getName() ) ) {
						// get the services on that component
					List<SamService> compServs = sc.getServices();
					for ( SamService cs : compServs ) {
						if ( svcName != null ) {
						// found the right one!	
							if ( svcName.equals( cs.getSCAService().getName() )) {
								return cs;
							} 
						} else {
							// hack: use the name of the component as a service
							if ( adjCompName.equals( cs.getSCAService().getName() ) ) {
								return cs;
							}
						}
					}
					// no service matched by name, fall back to the first service of the component
					return compServs.get(0);
				}	
			}	
		}
		
		return null;
		
	}


	private void createUnresolvedReferences(SamReference samRef) {
		// Composite-level references and references that already have an outgoing connection are
		// left alone; each remaining component reference gets its own placeholder.
		if ( (samRef.getParent() instanceof SAMComposite) || samRef.getOutConnections().size() > 0 ) {
			return;
		}
		
		// The placeholder goes into _unresolvedReferences, not _samReferences, so
		// getCompositeReferences() never returns it.
		SamReference unresolvedRef = new SamCompositeReference(samRef.getSCAReference(), this);
		unresolvedRef.setUnresolved(true);
		
		_unresolvedReferences.add(unresolvedRef);
		new SamConnection(samRef, unresolvedRef);
		
	}

	/*
	 * create wires from all references found in this component
	 */
	private void buildReferenceWires(SamComponent samComponent,
			ArrayList<SamService> allServices,
			ArrayList<SamReference> allReferences) {
		
		assert samComponent != null;
		
		Component scaComp = samComponent.getScaComponent();
		WireEndpoint[] weps = _syncModel.findWiredTargets(_scaComposite, scaComp);
	
		for (WireEndpoint wep : weps) {
			// first figure out the key values
			String compName = wep.getComponent() == null ? samComponent.getScaComponent().getName() : wep.getComponent().getName();
			
			Service wepService   = wep.getService();
			Reference wepReference = wep.getReference();
			
			// Endpoints with neither a service nor a reference are skipped.
			if ( wepService != null || wepReference != null) {
				AbstractGraphNodeElement compRef = findMatchingReference(wep, allServices, allReferences);
				
				if ( compRef != null ) {
					SamReference matchingRef = null; 
					
					if ( compRef.getParent() instanceof SAMComposite &&
						 wepReference != null ) {
						// if the reference exists in a composite, we should be defined 
						// out of a component ref 
						// TODO: check this
					} 
					
					// Lookup order: promoted reference first, then target by name, then reference
					// by name, then both again using the endpoint's component name.
					matchingRef = samComponent.getPromotedReferenceFor(wepReference);
					
					if ( matchingRef == null ) {
						// TODO: handle cross component linkage also...
						// resolve the endpoints
						String matchingName = wepService != null ? wepService.getName() : wepReference.getName();

						// first check for the explicit target set
						matchingRef = samComponent.getTargetWithName(compName, matchingName);
						
						// then check for a reference - most likely
						if ( matchingRef == null ) {
							matchingRef = samComponent.getReferenceWithName(matchingName);
						}
						
						if ( matchingRef == null && wep.getComponent() != null  ) {							
							matchingName = wep.getComponent().getName();
							// first check for the explicit target set
							matchingRef = samComponent.getTargetWithName(compName, matchingName);
							
							// then check for a reference - most likely
							if ( matchingRef == null ) {
								matchingRef = samComponent.getReferenceWithName(matchingName);
							}
						}
					}

				
					if ( matchingRef != null ) {			
						// Only wires to the composite or to a different component get a
						// connection; a wire whose target is in this same component is not drawn.
						if ( compRef.getParent() instanceof SAMComposite || (compRef.getParent() instanceof SamComponent && !samComponent.getName().equals(((SamComponent) compRef.getParent()).getName())) ) {
							// this is a direct composite binding (component reference binding to composite service) or 
							// a cross component binding between a reference and a component 
							new SamConnection(matchingRef, compRef);
						} 
					}
				}
			} 

		}

	}





	private AbstractGraphNodeElement findMatchingReference(WireEndpoint wep, ArrayList<SamService> allServices, ArrayList<SamReference> allReferences) {

		// Component services take precedence; composite-level references are tried only when no
		// component service matches.
		SamService ss = findMatchingComponentService(wep, allServices);
		if ( ss != null ) {
			return ss;
		} 
		
		if ( wep.getReference() != null ) {
			String refName = wep.getReference().getName();
			for ( SamReference compositeRef : allReferences ) {
				// Only composite-level references are matched here, and only by exact name.
				if ( compositeRef.getParent() instanceof SAMComposite ) {
					if ( refName.equals( compositeRef.getSCAReference().getName() )) {
						return compositeRef;
					}
				}
			}
		}
		
		return null;
	}


	/*
	 * Build up a list of all of the services in this composite including component level services
	 */
	private ArrayList<SamService> getAllServices() {
		// Composite services come first, then each component's services in component order;
		// matching returns the first hit, so this order decides ties.
		ArrayList<SamService> result = new ArrayList<SamService>();
	
		// add the composite services
		result.addAll(_samServices);
	
		// for each of the component get the services and add them
		for ( int i = 0; i < _samComponents.size(); i++ ) {
			result.addAll( _samComponents.get(i).getServices() );
		}
		
		return result;
	}

	/*
	 * Build up a list of all of the references in this composite including component level references
	 */
	private ArrayList<SamReference> getAllReferences() {
		ArrayList<SamReference> result = new ArrayList<SamReference>();
		
		// add the composite references
		result.addAll(_samReferences);
		
		// for each of the component get the references and add them
		for ( int i = 0; i < _samComponents.size(); i++ ) {
			result.addAll( _samComponents.get(i).getReferences() );
		}
		
		return result;
	}


	/**
	 * Returns the internal list, not a copy, so changes made by callers change this composite.
	 */
	public List<SamComponent> getComponents() {
		return _samComponents;
	}
	
	public String getName() {
		return _scaComposite.getName();
	}

	public Composite getScaComposite() {
		return _scaComposite;
	}

	public List<SamReference> getCompositeReferences() {
		return _samReferences;
	}

	public List<SamReference> getUnresolvedReferences() {
		return _unresolvedReferences;
	}

	public List<SamService> getCompositeServices() {
		return _samServices;
	}

	public String toString() {
		return " Composite: " + getName();
	}

    /* (non-Javadoc)
     * @see com.bea.al.common.views.graph.model.IGraphElement#getParent()
     */
    public IGraphElement getParent() {
        return null; // we are the top of the food chain
    }

    /**
     * Connections into a composite are ignored and not recorded.
     */
    public void addInConnection( SamConnection connection ) {
        // composites do not have parents, so there should never be an inbound connection
    }

    public void addOutConnection( SamConnection connection ) {
        // nothing to do for composites
    }
}
