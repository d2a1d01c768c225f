/* Stand-in for the maker's asset-repository helper (not available). The repository stands in as a
 * folder: by default "repository" in this bundle's state folder under the workspace's .metadata; the
 * system property REPOSITORY_PROPERTY may name another. Each submitted project is a sub-folder of it
 * (named after the project) holding the project's .composite files. */
package com.bea.al.common.views.aler;

import com.bea.al.common.views.aler.widgets.ResolveReferenceInfo;
import com.bea.al.core.event.SCAModelEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.FrameworkUtil;
import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Contract;
import org.osoa.xmlns.sca.x10.Reference;

public final class AlerUtil
{
    /** System property naming the repository folder. */
    public static final String REPOSITORY_PROPERTY = "com.bea.al.sam.repository";

    private AlerUtil()
    {
    }

    /**
     * The repository folder (it may not exist yet).
     */
    public static File getRepositoryFolder()
    {
        String folder = System.getProperty( REPOSITORY_PROPERTY );
        if (folder != null && !folder.isEmpty())
        {
            return new File( folder );
        }
        return Platform.getStateLocation( FrameworkUtil.getBundle( AlerUtil.class ) ).append( "repository" ).toFile();
    }

    /**
     * Opens the repository: returns its folder, created if needed, or null after telling the user
     * when it can't be had.
     */
    public static Object connectToAlerIfNecessary()
    {
        File folder = getRepositoryFolder();
        if (folder.isDirectory() || folder.mkdirs())
        {
            return folder;
        }
        showError( "Unable to open the asset repository folder " + folder + "." );
        return null;
    }

    /**
     * Shows an error about the asset repository over the active shell.
     */
    public static void showError( String message )
    {
        MessageDialog.openError( Display.getDefault().getActiveShell(), "Asset Repository", message );
    }

    /**
     * Satisfies each matched reference with the service chosen for it, in the model the reference
     * belongs to: a component reference gets a new composite reference that promotes it, targets the
     * service ("Composite/Service") and has the service's interface (the reference's when the service
     * has none); a composite reference is made to target the service. Returns one event per changed
     * or added reference.
     */
    public static List<SCAModelEvent> updateSyncModelWithResolveReferences( List<ResolveReferenceInfo> matches,
                                                                           IProject project )
    {
        List<SCAModelEvent> events = new ArrayList<SCAModelEvent>();
        for (ResolveReferenceInfo info : matches)
        {
            ResolveReferenceInfo.Candidate chosen = info.getChosen();
            if (chosen == null)
            {
                continue;
            }
            Reference reference = info.getReference();
            List<String> target = Collections.singletonList( chosen.getCompositeName() + "/" + chosen.getService().getName() );
            XmlObject parent = parentOf( reference );
            if (parent instanceof Composite)
            {
                reference.setTarget( target );
                events.add( new SCAModelEvent( reference ) );
                continue;
            }
            Component component = (Component) parent;
            Composite composite = (Composite) parentOf( component );
            Reference promoting = composite.addNewReference();
            promoting.setName( uniqueReferenceName( composite, reference.getName() + "Reference" ) );
            promoting.setPromote( Collections.singletonList( component.getName() + "/" + reference.getName() ) );
            promoting.setTarget( target );
            copyInterface( chosen.getService().isSetInterface() ? chosen.getService() : reference, promoting );
            events.add( new SCAModelEvent( promoting ) );
        }
        return events;
    }

    /** The element that holds the given one. */
    public static XmlObject parentOf( XmlObject object )
    {
        try (XmlCursor cursor = object.newCursor())
        {
            cursor.toParent();
            return cursor.getObject();
        }
    }

    private static String uniqueReferenceName( Composite composite, String name )
    {
        String unique = name;
        for (int i = 2; hasReference( composite, unique ); i++)
        {
            unique = name + i;
        }
        return unique;
    }

    private static boolean hasReference( Composite composite, String name )
    {
        for (Reference reference : composite.getReferenceArray())
        {
            if (name.equals( reference.getName() ))
            {
                return true;
            }
        }
        return false;
    }

    /** Copies the interface element (interface.java, interface.wsdl, ...) of from into to, if any. */
    private static void copyInterface( Contract from, Contract to )
    {
        if (!from.isSetInterface())
        {
            return;
        }
        XmlObject source = from.getInterface();
        QName element;
        try (XmlCursor cursor = source.newCursor())
        {
            element = cursor.getName();
        }
        to.addNewInterface().substitute( element, source.schemaType() ).set( source );
    }
}
