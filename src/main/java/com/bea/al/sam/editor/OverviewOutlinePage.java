package com.bea.al.sam.editor;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Outline page that shows a scaled overview of the graph under the given root edit part, with a
 * frame for the visible part that can be dragged.
 */
public class OverviewOutlinePage extends Page implements IContentOutlinePage
{
    private final ScalableFreeformRootEditPart rootEditPart;

    private Canvas overview;

    private ScrollableThumbnail thumbnail;

    public OverviewOutlinePage(ScalableFreeformRootEditPart rootEditPart)
    {
        this.rootEditPart = rootEditPart;
    }

    public void createControl(Composite parent)
    {
        overview = new Canvas(parent, SWT.NONE);
        LightweightSystem lws = new LightweightSystem(overview);
        thumbnail = new ScrollableThumbnail((Viewport) rootEditPart.getFigure());
        thumbnail.setBorder(new MarginBorder(3));
        thumbnail.setSource(rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS));
        lws.setContents(thumbnail);
    }

    public void dispose()
    {
        if (thumbnail != null)
            thumbnail.deactivate();
        super.dispose();
    }

    public Control getControl()
    {
        return overview;
    }

    public void setFocus()
    {
        if (overview != null)
            overview.setFocus();
    }

    /**
     * The overview has no selection of its own.
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
    }

    public ISelection getSelection()
    {
        return StructuredSelection.EMPTY;
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
    }

    public void setSelection(ISelection selection)
    {
    }
}
