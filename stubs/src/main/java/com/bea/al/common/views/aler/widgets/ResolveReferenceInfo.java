/* Stand-in for the maker's record of one unresolved reference and its candidate repository
 * services (not available): the reference (an element of the editor's sync model), the composite it
 * was found in, the repository services that match it and the one the user chose. */
package com.bea.al.common.views.aler.widgets;

import com.bea.al.common.views.aler.AlerUtil;

import java.util.List;

import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;

public class ResolveReferenceInfo
{
    /** A composite-level service found in the repository. */
    public static class Candidate
    {
        private final String _assetName;
        private final String _compositeName;
        private final Service _service;

        public Candidate( String assetName, String compositeName, Service service )
        {
            _assetName = assetName;
            _compositeName = compositeName;
            _service = service;
        }

        public String getCompositeName()
        {
            return _compositeName;
        }

        public Service getService()
        {
            return _service;
        }

        @Override
        public String toString()
        {
            return _compositeName + "/" + _service.getName() + " (" + _assetName + ")";
        }
    }

    private final String _compositeName;
    private final Reference _reference;
    private final List<Candidate> _candidates;
    private Candidate _chosen;

    public ResolveReferenceInfo( String compositeName, Reference reference, List<Candidate> candidates )
    {
        _compositeName = compositeName;
        _reference = reference;
        _candidates = candidates;
    }

    public Reference getReference()
    {
        return _reference;
    }

    public List<Candidate> getCandidates()
    {
        return _candidates;
    }

    public Candidate getChosen()
    {
        return _chosen;
    }

    public void setChosen( Candidate chosen )
    {
        _chosen = chosen;
    }

    /** "Component/reference in Composite", or "reference in Composite" for a composite reference. */
    @Override
    public String toString()
    {
        Object parent = AlerUtil.parentOf( _reference );
        String owner = parent instanceof Component ? ((Component) parent).getName() + "/" : "";
        return owner + _reference.getName() + " in " + _compositeName;
    }
}
