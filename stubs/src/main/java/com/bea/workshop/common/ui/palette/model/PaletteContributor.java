/* Stand-in for the maker's palette class PaletteContributor (not available): base of the objects that
   contribute categories to a palette, depending on the active editor. */
package com.bea.workshop.common.ui.palette.model;

import com.bea.workshop.common.ui.palette.IPalette;

import java.util.List;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.EditorPart;

public abstract class PaletteContributor {

    private final String id;
    private final IPalette palette;

    public PaletteContributor(String id, IPalette palette) {
        this.id = id;
        this.palette = palette;
    }

    /** The id the contributor is registered under. */
    public String getId() {
        return id;
    }

    /** The categories this contributor offers now; subclasses decide, typically by the active editor. */
    public abstract List<PaletteCategory> getContributions();

    /**
     * Called when the selection in the palette changes; model is the selected item's model (the
     * PaletteItem). The base keeps nothing; the palette itself executes the item's command.
     */
    public void selectionChanged(Object model) {
    }

    /**
     * The active editor of the page the palette view is shown in, or null when there is none or it is
     * not an EditorPart.
     */
    protected EditorPart getActiveEditor() {
        IEditorPart editor = ((IWorkbenchPart) palette).getSite().getPage().getActiveEditor();
        return editor instanceof EditorPart ? (EditorPart) editor : null;
    }
}
