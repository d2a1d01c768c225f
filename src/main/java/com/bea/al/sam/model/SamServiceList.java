/*
 * Copies a list of SamService nodes and exposes them as call groups sorted by a shared
 * alphabetical comparator; the list has no calls of its own.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallListExt;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SamServiceList implements ICallListExt
{

    List<IServiceDescription> _list = new ArrayList<IServiceDescription>();

    public SamServiceList(List<SamService> serviceList)
    {
        // A null argument leaves the groups empty; the given list is copied, so later changes to
        // it are not seen here.
        if (serviceList != null)
            _list.addAll(serviceList);
    }

    public List<ICall> getCalls()
    {
        return null;
    }

    public Comparator<ICall> getComparator()
    {
        return DefaultAlphabeticalCallComparator.getInstance();
    }

    public Object getAdapter(Class adapter)
    {
        return null;
    }

    public Object getUnderlyingObject()
    {
        return null;
    }

    public List<IServiceDescription> getCallGroups()
    {
        // Returns the internal list itself, so a caller that modifies it changes these groups.
        return _list;
    }
}
