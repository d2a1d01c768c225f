/*
 * Base for the composite model nodes: it keeps the owning SamModel and the SyncModel read from it
 * once at construction, which SAMComposite uses to find wired targets. It also supplies a default
 * unqualified name, label and null parent.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.sync.model.SyncModel;

public abstract class SamBase implements IGraphElement {

    protected SyncModel _syncModel;
    protected SamModel _samModel;

    public SamBase(SamModel samModel) {
        assert samModel != null;
        this._samModel = samModel;
        this._syncModel = _samModel.getSyncModel();
    }

    public String getUnqualifiedName() {
        String name = getName();
        // Keeps the text after the last dot, so a.b.Svc gives Svc; a name without a dot is
        // returned unchanged.
        int lastDot = name.lastIndexOf('.');
        if ( lastDot > -1 ) {
            name = name.substring(lastDot+1);
        }
        return name;
    }
    
    public abstract String getName();

    
    public SamModel getSamModel() {
        return _samModel;
    }
    
    
    public SyncModel getSyncSystem() {
        return _syncModel;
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
}
