/* Stand-in for the maker's installer of its common project facet (not available): installs the
 * facet "aqualogic.common" (declared in the stubs bundle's plugin.xml) through the WTP facet core and
 * keeps the settings it is given in the project's preferences (node "aqualogic.common"). */
package com.bea.al.common.facet;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.service.prefs.BackingStoreException;

public class AquaLogicCommonInstallDelegate implements IDelegate
{
    public static final String FACET_ID = "aqualogic.common";

    /**
     * Installs the common facet on the project with the given settings (from the wizard's standard
     * page). Returns whether it succeeded; a failure is logged.
     */
    public static boolean installAlCommonFacet( IProject project, Map<String, String> preferences )
    {
        try
        {
            IFacetedProject facetedProject = ProjectFacetsManager.create( project, true, null );
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet( FACET_ID );
            facetedProject.installProjectFacet( facet.getLatestVersion(), preferences, null );
            return true;
        }
        catch (CoreException e)
        {
            ILog.of( AquaLogicCommonInstallDelegate.class ).log( e.getStatus() );
            return false;
        }
    }

    @Override
    public void execute( IProject project, IProjectFacetVersion facetVersion, Object config, IProgressMonitor monitor )
        throws CoreException
    {
        if (!(config instanceof Map))
        {
            return;
        }
        IEclipsePreferences node = new ProjectScope( project ).getNode( FACET_ID );
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) config).entrySet())
        {
            node.put( String.valueOf( entry.getKey() ), String.valueOf( entry.getValue() ) );
        }
        try
        {
            node.flush();
        }
        catch (BackingStoreException e)
        {
            throw new CoreException( new Status( IStatus.ERROR, FACET_ID, e.getMessage(), e ) );
        }
    }
}
