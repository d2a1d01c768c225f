/* Stand-in for the maker's installer of its common project facet (not available). Not implemented
 * yet. */
package com.bea.al.common.facet;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class AquaLogicCommonInstallDelegate implements IDelegate
{
    /**
     * Installs the common facet on the project with the given settings (from the wizard's standard
     * page). Returns whether it succeeded.
     */
    public static boolean installAlCommonFacet( IProject project, Map<String, String> preferences )
    {
        throw new UnsupportedOperationException("not yet");
    }

    @Override
    public void execute( IProject project, IProjectFacetVersion facetVersion, Object config, IProgressMonitor monitor )
        throws CoreException
    {
        throw new UnsupportedOperationException("not yet");
    }
}
