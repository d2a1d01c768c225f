/* Stand-in for the maker's sync-model class WireEndpoint (not available): the far end of a wire inside
 * a composite - a component and one of its services, or a composite-level reference that promotes a
 * component reference. */
package com.bea.sync.model;

import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;

public final class WireEndpoint {

    private final Component component;
    private final Service service;
    private final Reference reference;

    public WireEndpoint(Component component, Service service, Reference reference) {
        this.component = component;
        this.service = service;
        this.reference = reference;
    }

    /** The target component, or null when the endpoint is a composite-level reference. */
    public Component getComponent() {
        return component;
    }

    /** The target component's service, or null when the endpoint is a composite-level reference. */
    public Service getService() {
        return service;
    }

    /** The composite-level reference that promotes the wired component reference, or null. */
    public Reference getReference() {
        return reference;
    }
}
