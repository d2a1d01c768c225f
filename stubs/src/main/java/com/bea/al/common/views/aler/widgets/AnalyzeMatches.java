/* Stand-in for the maker's analysis that looks up repository services matching unresolved
 * references (not available). Not implemented yet. */
package com.bea.al.common.views.aler.widgets;

import com.bea.sync.model.SyncModel;

import java.util.List;
import java.util.Map;

import org.osoa.xmlns.sca.x10.Reference;

public class AnalyzeMatches
{
    /**
     * @param compositesToReferences the references to analyze, keyed by composite name
     */
    public AnalyzeMatches( Map<String, List<Reference>> compositesToReferences, SyncModel model )
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void analyze()
    {
        throw new UnsupportedOperationException("not yet");
    }

    /**
     * The references for which {@link #analyze()} found candidate services.
     */
    public List<ResolveReferenceInfo> getResolveReferenceInfo()
    {
        throw new UnsupportedOperationException("not yet");
    }
}
