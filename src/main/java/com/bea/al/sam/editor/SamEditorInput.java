/*
 * Identifies an editor opened on a workspace project, optionally narrowed to a composite name, and
 * lets the workbench persist and restore it. Equality compares both the project and the composite
 * name. Saving and restoring are delegated to SamEditorInputFactory, whose id is returned as the
 * factory id.
 */
package com.bea.al.sam.editor;

import com.bea.al.sam.util.ObjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

public class SamEditorInput implements IEditorInput, IPersistableElement {
    private IProject _project;
    private String _compositeName;
    
    /**
     * A null project is rejected here, so the other methods use _project without null checks.
     */
    public SamEditorInput( IProject project ) {
        if (project == null) {
            throw new IllegalArgumentException("The project cannot be null");
        }
        _project = project;
    }
    
    public IProject getProject() {
        return _project;
    }
    
    public boolean exists() {
        return _project.exists();
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /**
     * The title is the composite name when one is set and the project name otherwise, while the
     * tooltip always shows the project name.
     */
    public String getName() {
        if( _compositeName != null ) {
            return _compositeName;
        } else {
            assert(_project != null );
            return _project.getName();
        }
    }
    
    public IPersistableElement getPersistable() {
        return this;
    }
    
    public String getToolTipText() {
        return _project.getName();
    }
    
    public Object getAdapter( Class adapter ) {
        return null;
    }
    
    @Override
    public boolean equals( final Object o ) {
        // Two inputs on the same project but with different composite names, for example "A" and
        // null, are not equal.
        if( o instanceof SamEditorInput ) {
            SamEditorInput sei = ( SamEditorInput )o;
            return ObjectUtil.equalObjects( sei.getProject(), getProject() ) &&
                ObjectUtil.equalObjects( sei.getCompositeName(), getCompositeName() );
        }
        
        return false;
    }
    
    @Override
    public int hashCode() {
        // Equal inputs share a project, so the project's hash keeps hash lookups consistent.
        return _project.hashCode();
    }
    
    public String getFactoryId() {
        return SamEditorInputFactory.getFactoryId();
    }
    
    public void saveState( IMemento memento ) {
        SamEditorInputFactory.saveState( memento, this );
    }
    
    public String getCompositeName() {
        return _compositeName;
    }
    
    /**
     * Null is allowed and makes getName fall back to the project name; the factory does not save
     * an empty name.
     */
    public void setCompositeName( String name ) {
        _compositeName = name;
    }
}
