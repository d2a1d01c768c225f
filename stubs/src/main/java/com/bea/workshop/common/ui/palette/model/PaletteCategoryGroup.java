/* Stand-in for the maker's palette class PaletteCategoryGroup (not available): a group that keeps palette
   categories together, ordered by priority. */
package com.bea.workshop.common.ui.palette.model;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteCategoryGroup {

    private final String id;
    private final int priority;
    private final ImageDescriptor icon;

    public PaletteCategoryGroup(String id, int priority, ImageDescriptor icon) {
        this.id = id;
        this.priority = priority;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    /** Groups with a lower priority are shown first. */
    public int getPriority() {
        return priority;
    }

    public ImageDescriptor getIcon() {
        return icon;
    }
}
