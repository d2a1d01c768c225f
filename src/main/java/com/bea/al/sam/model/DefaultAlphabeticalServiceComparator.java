/*
 * Orders service components by comparing their names with compareTo; getInstance builds a single
 * instance on its first call and returns that same object afterward.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.ui.serviceview.model.IServiceComponent;

import java.util.Comparator;

public class DefaultAlphabeticalServiceComparator implements Comparator<IServiceComponent> {

    private static DefaultAlphabeticalServiceComparator _instance = null;

    public static final DefaultAlphabeticalServiceComparator getInstance() {
        if ( _instance == null ) {
            _instance = new DefaultAlphabeticalServiceComparator();
        }
        return _instance;
    }

    public int compare(IServiceComponent o1, IServiceComponent o2) {
        assert o1 != null: "Should not have null entries in a component list";
        assert o2 != null: "Should not have null entries in a component list";
        // A null name on the first argument throws NullPointerException, and equal names compare
        // as 0.
        return o1.getName().compareTo(o2.getName());
    }
    

}
