/* Hover of the service-view stand-in (no class of the maker's): resting the pointer on a part whose model
   adapts to IDesignViewHoverProvider opens the information control its hover creates, with its hover text;
   moving, pressing or leaving closes it. One per viewer control. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.IDesignViewHover;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class ServiceViewHover implements Listener {

    private static final String KEY = ServiceViewHover.class.getName();
    private static final int[] EVENTS = { SWT.MouseHover, SWT.MouseMove, SWT.MouseExit, SWT.MouseDown, SWT.Dispose };

    private final EditPartViewer _viewer;
    private IInformationControl _shown;

    private ServiceViewHover(EditPartViewer viewer) {
        _viewer = viewer;
    }

    static void install(EditPartViewer viewer) {
        Control control = viewer.getControl();
        if (control == null || control.getData(KEY) != null)
            return;
        ServiceViewHover hover = new ServiceViewHover(viewer);
        control.setData(KEY, hover);
        for (int type : EVENTS)
            control.addListener(type, hover);
    }

    public void handleEvent(Event event) {
        if (_shown != null) {
            _shown.dispose();
            _shown = null;
        }
        if (event.type == SWT.MouseHover)
            show(event.x, event.y);
    }

    private void show(int x, int y) {
        EditPart part = _viewer.findObjectAt(new Point(x, y));
        Object model = part == null ? null : part.getModel();
        if (!(model instanceof IAdaptable))
            return;
        IDesignViewHoverProvider provider =
            ((IAdaptable) model).getAdapter(IDesignViewHoverProvider.class);
        IDesignViewHover hover = provider == null ? null : provider.getHover();
        String info = hover == null ? null : hover.getHoverInfo();
        if (info == null || info.length() == 0)
            return;
        Control control = _viewer.getControl();
        _shown = hover.getHoverControlCreator().createInformationControl(control.getShell());
        _shown.setInformation(info);
        org.eclipse.swt.graphics.Point size = _shown.computeSizeHint();
        _shown.setSize(size.x, size.y);
        _shown.setLocation(control.toDisplay(x, y + 20));
        _shown.setVisible(true);
    }
}
