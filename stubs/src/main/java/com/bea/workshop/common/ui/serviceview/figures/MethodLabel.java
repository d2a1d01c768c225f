/* Stand-in for the maker's service-view figure MethodLabel (not available): the label that shows one call
   of a service in the service view. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.figures;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Label;

public class MethodLabel extends Label {

    /**
     * @param method the call shown
     * @param handler the callback handler of the call, or null
     * @param service the service that owns the call
     * @param canvas the canvas the label is shown on
     * @param flag display flag; the callers here pass true (its meaning is left to the real implementation)
     */
    public MethodLabel(ICall method, ICall handler, IServiceDescription service, FigureCanvas canvas,
            boolean flag) {
        throw new UnsupportedOperationException("not yet");
    }
}
