/* Stand-in for the maker's analysis that looks up repository services matching unresolved
 * references (not available): reads the composites of every project submitted to the repository
 * folder (AlerUtil) and keeps, for each reference, the composite-level services whose interface is of
 * the same kind with the same value, or, for a reference without an interface, whose name is the
 * reference's. */
package com.bea.al.common.views.aler.widgets;

import com.bea.al.common.views.aler.AlerUtil;
import com.bea.al.core.util.Publisher;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.util.logging.LoggingService;
import com.bea.xmlns.sync.aldsp.x30.DataServiceInterface;
import com.bea.xmlns.sync.aldsp.x30.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Interface;
import org.osoa.xmlns.sca.x10.JavaInterface;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;
import org.osoa.xmlns.sca.x10.WSDLPortType;

public class AnalyzeMatches
{
    private final Map<String, List<Reference>> _compositesToReferences;
    private List<ResolveReferenceInfo> _infos;

    /**
     * @param compositesToReferences the references to analyze, keyed by composite name
     * @param model the model the references belong to
     */
    public AnalyzeMatches( Map<String, List<Reference>> compositesToReferences, SyncModel model )
    {
        _compositesToReferences = compositesToReferences;
    }

    public void analyze()
    {
        List<ResolveReferenceInfo.Candidate> services = repositoryServices();
        _infos = new ArrayList<ResolveReferenceInfo>();
        for (Map.Entry<String, List<Reference>> entry : _compositesToReferences.entrySet())
        {
            for (Reference reference : entry.getValue())
            {
                List<ResolveReferenceInfo.Candidate> candidates = new ArrayList<ResolveReferenceInfo.Candidate>();
                for (ResolveReferenceInfo.Candidate candidate : services)
                {
                    if (matches( reference, candidate.getService() ))
                    {
                        candidates.add( candidate );
                    }
                }
                if (!candidates.isEmpty())
                {
                    _infos.add( new ResolveReferenceInfo( entry.getKey(), reference, candidates ) );
                }
            }
        }
    }

    /**
     * The references for which {@link #analyze()} found candidate services.
     */
    public List<ResolveReferenceInfo> getResolveReferenceInfo()
    {
        return _infos;
    }

    /** The composite-level services of the repository, by submitted project and composite. */
    private static List<ResolveReferenceInfo.Candidate> repositoryServices()
    {
        List<ResolveReferenceInfo.Candidate> services = new ArrayList<ResolveReferenceInfo.Candidate>();
        File[] assets = AlerUtil.getRepositoryFolder().listFiles( File::isDirectory );
        if (assets == null)
        {
            return services;
        }
        Arrays.sort( assets );
        for (File asset : assets)
        {
            try
            {
                for (Composite composite : Publisher.getSyncModelForCompositeArtifact( asset ).getComposites().values())
                {
                    for (Service service : composite.getServiceArray())
                    {
                        services.add( new ResolveReferenceInfo.Candidate( asset.getName(), composite.getName(), service ) );
                    }
                }
            }
            catch (CoreException e)
            {
                LoggingService.logWarning( "", e.getStatus().getMessage() );
            }
        }
        return services;
    }

    private static boolean matches( Reference reference, Service service )
    {
        if (!reference.isSetInterface())
        {
            return reference.getName().equals( service.getName() );
        }
        return service.isSetInterface() && interfaceKey( reference.getInterface() ).equals( interfaceKey( service.getInterface() ) );
    }

    /** The kind and value of an interface. */
    private static String interfaceKey( Interface i )
    {
        if (i instanceof JavaInterface)
        {
            return "java:" + ((JavaInterface) i).getInterface();
        }
        if (i instanceof WSDLPortType)
        {
            return "wsdl:" + ((WSDLPortType) i).getInterface();
        }
        if (i instanceof DataServiceInterface)
        {
            StringBuilder key = new StringBuilder( "dataservice:" );
            for (Function function : ((DataServiceInterface) i).getFunctionArray())
            {
                key.append( function.getName() ).append( ' ' );
            }
            return key.toString();
        }
        return i.schemaType().getName() + ":" + i.xmlText();
    }
}
