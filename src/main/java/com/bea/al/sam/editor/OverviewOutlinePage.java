/*
 * Shows the editor's diagram as a scaled thumbnail inside the Outline view. createControl builds
 * an SWT canvas, hosts a draw2d LightweightSystem on it and puts in a ScrollableThumbnail that
 * follows the root edit part's viewport, so its frame tracks scrolling and dragging the frame
 * scrolls the editor. The selection methods do nothing and the selection is always empty, so the
 * page takes no part in selection syncing. dispose deactivates the thumbnail before the page
 * itself goes away.
 */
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
    private final ScalableFreeformRootEditPart _rootEditPart;

    private Canvas _overview;

    private ScrollableThumbnail _thumbnail;

    public OverviewOutlinePage(ScalableFreeformRootEditPart rootEditPart)
    {
        _rootEditPart = rootEditPart;
    }

    public void createControl(Composite parent)
    {
        _overview = new Canvas(parent, SWT.NONE);
        LightweightSystem lws = new LightweightSystem(_overview);
        // The root figure must be a Viewport; the thumbnail reads its scroll position to place and
        // move the frame.
        _thumbnail = new ScrollableThumbnail((Viewport) _rootEditPart.getFigure());
        _thumbnail.setBorder(new MarginBorder(3));
        // Painting only the printable layers leaves selection handles and drag feedback out of the
        // thumbnail.
        _thumbnail.setSource(_rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS));
        lws.setContents(_thumbnail);
    }

    public void dispose()
    {
        // Null when createControl never ran, hence the check.
        if (_thumbnail != null)
            _thumbnail.deactivate();
        super.dispose();
    }

    public Control getControl()
    {
        // Null until createControl has run.
        return _overview;
    }

    public void setFocus()
    {
        if (_overview != null)
            _overview.setFocus();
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
