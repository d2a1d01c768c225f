/* Stand-in for the maker's service-view edit part VariableEditPart (not available): GEF edit part for one
   variable (IVariable) in the service view: its label, with its tooltip. */
package com.bea.workshop.common.ui.serviceview.parts;

import com.bea.workshop.common.ui.serviceview.model.IVariable;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;

public class VariableEditPart extends ServiceViewEditPart {

    @Override
    protected IFigure createFigure() {
        IVariable variable = (IVariable) getModel();
        Label label = new Label(variable.getLabel());
        label.setLabelAlignment(PositionConstants.LEFT);
        String toolTip = variable.getToolTip();
        if (toolTip != null)
            label.setToolTip(new Label(toolTip));
        return label;
    }
}
