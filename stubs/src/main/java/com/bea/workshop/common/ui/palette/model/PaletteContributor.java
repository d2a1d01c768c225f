/* Stand-in for the maker's palette class PaletteContributor (not available): base of the objects that
   contribute categories to a palette, depending on the active editor. Compile-only for now, apart from
   the constructor. */
package com.bea.workshop.common.ui.palette.model;

import com.bea.workshop.common.ui.palette.IPalette;

import java.util.List;

import org.eclipse.ui.part.EditorPart;

public abstract class PaletteContributor {

    private final String id;
    private final IPalette palette;

    public PaletteContributor(String id, IPalette palette) {
        this.id = id;
        this.palette = palette;
    }

    /** The categories this contributor offers now; subclasses decide, typically by the active editor. */
    public abstract List<PaletteCategory> getContributions();

    /** Called when the selection in the palette changes; model is the selected item's model. */
    public void selectionChanged(Object model) {
        throw new UnsupportedOperationException("not yet");
    }

    /** The active editor of the workbench, or null when there is none or it is not an EditorPart. */
    protected EditorPart getActiveEditor() {
        throw new UnsupportedOperationException("not yet");
    }
}
