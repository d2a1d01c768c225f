/*
 * Edit part for the top-level SAM composite. Its children are the composite's components,
 * services, references and unresolved references. When there are none, it shows a fixed-size
 * message label instead of the normal figure.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SAMComposite;
import com.bea.workshop.common.util.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Contains all top level elements in the SAM model.
 */
public class SAMCompositePart extends SamBasePart
{
    private SAMComposite _samComposite;

    private Label _emptyModelLabel;

    static final ResourceLoader _resourceLoader = new ResourceLoader(SAMCompositePart.class);

    public SAMCompositePart(SAMComposite composite, IGraphEditor editor)
    {
        super(composite, editor);
        _samComposite = composite;
    }

    protected List getModelChildren()
    {
        List<Object> result = new ArrayList<Object>();
        // The order of these calls sets the child order: components, composite services, composite
        // references, then unresolved references.
        result.addAll(_samComposite.getComponents());
        result.addAll(_samComposite.getCompositeServices());
        result.addAll(_samComposite.getCompositeReferences());
        result.addAll(_samComposite.getUnresolvedReferences());
        return result;
    }

    public SAMComposite getComposite()
    {
        return _samComposite;
    }

    protected IFigure createFigure()
    {
        List children = getModelChildren();
        if ((children == null) || (children.size() == 0))
        {
            // The label is created once and reused. Its text comes from the "empty-model-msg"
            // resource, and its bounds are set explicitly to 350 by 50.
            if (_emptyModelLabel == null)
            {
                _emptyModelLabel = new Label();
                _emptyModelLabel.setText(_resourceLoader.resource("empty-model-msg"));
                _emptyModelLabel.setBounds(new Rectangle(0, 0, 350, 50));
            }
            return _emptyModelLabel;
        }

        // With at least one child, the inherited lazily built SamBaseFigure is used instead.
        return super.createFigure();
    }
}
