/* Stand-in for the maker's class SCAModelEvent (not available): reports a change made to an SCA model;
 * the source is the changed SCA element. */
package com.bea.al.core.event;

import java.util.EventObject;

public class SCAModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public SCAModelEvent(Object changedElement) {
        super(changedElement);
    }
}
