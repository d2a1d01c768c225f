/* Stand-in for the maker's service-view class TypeEditPartFactory (not available): GEF factory that makes
   the service-view edit parts for the service-view model objects. Compile-only for now. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class TypeEditPartFactory implements EditPartFactory {

    public EditPart createEditPart(EditPart context, Object model) {
        throw new UnsupportedOperationException("not yet");
    }
}
