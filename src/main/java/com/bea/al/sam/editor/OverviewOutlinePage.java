package com.bea.al.sam.editor;

import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Outline page that shows a scaled overview of the graph under the given root edit part.
 */
public class OverviewOutlinePage extends Page implements IContentOutlinePage
{
    public OverviewOutlinePage(ScalableFreeformRootEditPart rootEditPart)
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void createControl(Composite parent)
    {
        throw new UnsupportedOperationException("not yet");
    }

    public Control getControl()
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void setFocus()
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
        throw new UnsupportedOperationException("not yet");
    }

    public ISelection getSelection()
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
        throw new UnsupportedOperationException("not yet");
    }

    public void setSelection(ISelection selection)
    {
        throw new UnsupportedOperationException("not yet");
    }
}
