/*
 * Builds the label figure for one method in the service view. For an outbound method on a nested
 * service, it walks up to the enclosing top-level service and looks up that method's callback
 * handler to pass to the label.
 */
package com.bea.al.sam.parts;

import com.bea.workshop.common.ui.serviceview.figures.MethodLabel;
import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.IServiceDescription;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.parts.MethodEditPart;
import com.bea.workshop.common.ui.serviceview.parts.TypeEditPart;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;

public class SamSDVMethodEditPart extends MethodEditPart {
	@Override
	protected IFigure createFigure() {
		ICall method = (ICall)getModel();
		ICall handler = null;
		// Assumes the service part sits exactly two levels above this part; any other parent chain
		// makes this cast fail.
		TypeEditPart svcEditPart = (TypeEditPart)getParent().getParent();
		IServiceDescription svc = (IServiceDescription)svcEditPart.getModel();
		boolean topLevel = svc.isTopLevel();
		
		if (!method.isInbound() && !topLevel) {
			// The same two-level step leads from the nested service to its top-level service,
			// whose model must be an ITopLevelService. Inbound methods and top-level services keep
			// a null handler.
			TypeEditPart topSvcEditPart = (TypeEditPart)svcEditPart.getParent().getParent();
			IServiceDescription topSvc = (IServiceDescription)topSvcEditPart.getModel();
			handler = ((ITopLevelService)topSvc).getCallbackHandler(method);
		}
		
		return new MethodLabel(method, handler, svc, (FigureCanvas)getViewer().getControl(), true);
	}
}
