/*
 * Rebuilds SamEditorInput objects from mementos and writes them back. saveState stores the project
 * name and, when non-empty, the composite name under two keys. createElement reads those keys,
 * resolves the project in the workspace root and reapplies the composite name.
 */
package com.bea.al.sam.editor;

import com.bea.workshop.common.util.StringUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class SamEditorInputFactory implements IElementFactory {

    /**
     * Returned as the factory id of each SamEditorInput, so the workbench uses it to find this
     * factory on restore.
     */
    private static final String ID_FACTORY = "com.bea.al.sam.editor.SamEditorInputFactory";
    private static final String TAG_PROJECT = "project";
    private static final String TAG_COMPOSITE = "composite";
    
    public IAdaptable createElement( final IMemento memento ) {
        final String projectName = memento.getString( TAG_PROJECT );
        // A memento without a project key yields null, so no input is restored.
        if( projectName == null ) { 
            return null;
        }
        
        // The workspace root returns a handle even for a project that does not exist; the input's
        // exists() reports that case.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
        if( project != null ) {
            final SamEditorInput sei = new SamEditorInput( project );
            String compName = memento.getString( TAG_COMPOSITE );
            // An absent or empty composite name leaves the input with none, matching saveState,
            // which never writes an empty one.
            if( !StringUtil.isEmpty( compName )) {
                sei.setCompositeName( compName );
            }
            return sei;
        }
        
        return null;
    }
    
    public static String getFactoryId() {
        return ID_FACTORY;
    }
    
    public static void saveState( final IMemento memento, final SamEditorInput input ) {
        IProject project = input.getProject();
        memento.putString( TAG_PROJECT, project.getName() );
        String compName = input.getCompositeName();
        if( !StringUtil.isEmpty( compName )) {
            memento.putString( TAG_COMPOSITE, compName );
        }
    }
}
