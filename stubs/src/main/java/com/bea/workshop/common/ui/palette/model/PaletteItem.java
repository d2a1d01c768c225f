/* Stand-in for the maker's palette class PaletteItem (not available): one entry of a palette category; using
   it runs the command with the given id. */
package com.bea.workshop.common.ui.palette.model;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteItem {

    private final String label;
    private final ImageDescriptor icon;
    private final String commandId;

    /**
     * @param largeIcon may be null
     */
    public PaletteItem(String id, String label, String description, ImageDescriptor icon,
            ImageDescriptor largeIcon, String commandId) {
        this.label = label;
        this.icon = icon;
        this.commandId = commandId;
    }

    public String getLabel() {
        return label;
    }

    public ImageDescriptor getIcon() {
        return icon;
    }

    /** The id of the command the palette executes when the item is chosen. */
    public String getCommandId() {
        return commandId;
    }
}
