/*
 * Orders calls by comparing their names with compareTo; getInstance creates one shared comparator
 * on its first call and returns that same object afterward.
 */
package com.bea.al.sam.model;

import com.bea.workshop.common.ui.serviceview.model.ICall;

import java.util.Comparator;

public class DefaultAlphabeticalCallComparator implements Comparator<ICall> {

    private static DefaultAlphabeticalCallComparator _instance = null;

    public static final DefaultAlphabeticalCallComparator getInstance() {
        if ( _instance == null ) {
            _instance = new DefaultAlphabeticalCallComparator();
        }
        return _instance;
    }

    public int compare(ICall o1, ICall o2) {
        // Assertions run only when enabled; otherwise a null call fails with NullPointerException
        // at getName.
        assert o1 != null: "Should not have null entries in a component list";
        assert o2 != null: "Should not have null entries in a component list";
        return o1.getName().compareTo(o2.getName());
    }
    

}
