/* Stand-in for the maker's sync-model class ReferenceTarget (not available): a composite-level service
 * of another composite of the model that a composite-level reference targets. */
package com.bea.sync.model;

import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Service;

public final class ReferenceTarget {

    private final Composite composite;
    private final Service service;

    public ReferenceTarget(Composite composite, Service service) {
        this.composite = composite;
        this.service = service;
    }

    public Composite getComposite() {
        return composite;
    }

    public Service getService() {
        return service;
    }
}
