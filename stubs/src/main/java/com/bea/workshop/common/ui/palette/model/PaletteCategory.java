/* Stand-in for the maker's palette class PaletteCategory (not available): a named, collapsible set of
   palette items, optionally placed in a group. */
package com.bea.workshop.common.ui.palette.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteCategory {

    private final String label;
    private final ImageDescriptor icon;
    private final List<PaletteItem> items = new ArrayList<PaletteItem>();
    private PaletteCategoryGroup group;
    private boolean initiallyOpen;

    /**
     * @param largeIcon may be null
     */
    public PaletteCategory(String id, String label, ImageDescriptor icon, ImageDescriptor largeIcon) {
        this.label = label;
        this.icon = icon;
    }

    public void setGroup(PaletteCategoryGroup group) {
        this.group = group;
    }

    public void setInitiallyOpen(boolean initiallyOpen) {
        this.initiallyOpen = initiallyOpen;
    }

    /** Appends the item; items keep the order they were added in. */
    public void addPaletteItem(PaletteItem item) {
        items.add(item);
    }

    public String getLabel() {
        return label;
    }

    public ImageDescriptor getIcon() {
        return icon;
    }

    /** The group the category is shown in, or null. */
    public PaletteCategoryGroup getGroup() {
        return group;
    }

    /** Whether the palette shows the category expanded when it first appears. */
    public boolean isInitiallyOpen() {
        return initiallyOpen;
    }

    public List<PaletteItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
