/*
 * Wraps one SCA Service element as a graph node for the design view. It exposes the element's
 * interface and bindings as a call grouping, reports a fixed set of inbound, one-way flags, and
 * provides a name-based hover and pretty-printed XML. The wrapped Service is read on every call,
 * so getName, getCalls and getXml reflect the element's current state. getAdapter returns this
 * node as both hover and menu provider, and the inner hover viewer reads the enclosing node's
 * name.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.Activator;
import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHover;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider;
import com.bea.workshop.common.ui.serviceview.model.IMenuProvider;
import com.bea.workshop.common.ui.serviceview.model.IServiceCallGrouping;
import com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.osoa.xmlns.sca.x10.Binding;
import org.osoa.xmlns.sca.x10.Interface;
import org.osoa.xmlns.sca.x10.Service;

public class SamService extends AbstractGraphNodeElement
        implements IServiceCallGrouping, IDesignViewHoverProvider, IMenuProvider
{
    /**
     * The wrapped SCA element. It is set once in the constructor, is never null afterwards, and
     * supplies the name, interface, bindings and XML.
     */
    private Service                 _scaService;

    /**
     * One hover viewer per node, created with the node and returned by every getHover call.
     */
    private IDesignViewHover        _hoverViewer = new ServiceHoverViewer();

    public SamService(Service service, IGraphElement parent)
    {
        super(parent);
        // Both arguments are mandatory, but the checks run after super(parent), so the superclass
        // sees the parent first.
        if (service == null)
            throw new NullPointerException("Service cannot be null");
        if (parent == null)
            throw new NullPointerException("Parent cannot be null");

        _scaService = service;
    }

    public Service getSCAService()
    {
        return _scaService;
    }

    /**
     * IServiceCallGrouping implementation
     */
    public ICallList getCalls()
    {
        Interface inter = _scaService.getInterface();
        Binding[] bindingArr = _scaService.getBindingArray();
        // With no interface and no bindings there is nothing to group, so the caller gets null
        // rather than an empty list; a null binding array and a zero-length one are treated alike.
        if (inter == null && (bindingArr == null || bindingArr.length <= 0))
            return null;

        SamInterface samInter = null;

        // Either part may be absent: the returned list can hold a null interface or a null binding
        // list, but never both.
        if (inter != null)
            samInter = new SamInterface(inter, this, true);

        ArrayList<SamBinding> bl = null;
        if (bindingArr != null && bindingArr.length > 0)
        {
            bl = new ArrayList<SamBinding>();
            for (Binding binding : bindingArr)
            {
                // One SamBinding per SCA binding, in array order, each parented to this node.
                SamBinding samBinding = new SamBinding(binding, this, true);
                bl.add(samBinding);
            }
        }

        return new SamInterfaceBindingList(samInter, bl);
    }

    /**
     * IDiagnostic
     */
    public List<IDiagnostic> getDiagnostics()
    {
        return null;
    }

    /**
     * From IServiceDescription
     */
    public Image getIcon()
    {
        return Activator.Images.SERVICE_BADGE_IMAGE.getImage();
    }

    public String getName()
    {// returns the Service name
        return _scaService.getName();
    }

    public boolean hasOutboundCalls()
    {
        return false;
    }

    public boolean isTopLevel()
    {
        return false;
    }

    public void registerChangeNotifier(IServiceChangeNotifier notifier)
    {

    }

    public void unregisterChangeNotifier()
    {

    }

    /**
     * For selection service
     */
    public Object getUnderlyingObject()
    {
        return null;
    }

    /**
     * Used by IMenuProvider and IDesignViewHoverProvider
     */
    @SuppressWarnings("unchecked")
    public Object getAdapter(final Class adapter)
    {
        // Only the hover and menu provider interfaces resolve to this node; any other adapter
        // type, including IServiceCallGrouping, yields null.
        if (adapter == IDesignViewHoverProvider.class || adapter == IMenuProvider.class)
            return this;

        return null;
    }

    /**
     * IDesignViewHoverProvider
     */
    public IDesignViewHover getHover()
    {
        return _hoverViewer;
    }

    public IDesignViewHover getModifiedHover()
    {
        return null;
    }

    /**
     * IMenuProvider
     */
    public void buildContextMenu(IMenuManager menuManager)
    {

    }

    public String getUnqualifiedName()
    {
        String name = getName();
        // Keeps the text after the last dot: "a.b.OrderService" has lastDot 3 and yields
        // "OrderService". A name with no dot comes back unchanged, and a null name fails here.
        int lastDot = name.lastIndexOf('.');
        if (lastDot > -1)
            name = name.substring(lastDot + 1);
        return name;
    }

    public String getXml()
    {
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        options.setSavePrettyPrintIndent(4);
        // Serializes the wrapped element with pretty printing and a four-space indent.
        return _scaService.xmlText(options);
    }

    public boolean isImplemented()
    {
        return true;
    }

    public boolean isInbound()
    {
        return true;
    }

    public boolean isInherited()
    {
        return false;
    }

    public boolean isOneway()
    {
        return true;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean returnsData()
    {
        return false;
    }

    @Override
    public String toString()
    {
        // Relies on getParent being non-null; the constructor rejects a null parent.
        return "Service: " + getName() + " belongs to " + getParent().toString();
    }

    /**
     * As an inner class, it reads the enclosing node's name each time the hover is shown.
     */
    private class ServiceHoverViewer implements IDesignViewHover
    {

        public IInformationControlCreator getHoverControlCreator()
        {
            return new IInformationControlCreator()
            {
                public IInformationControl createInformationControl(Shell parent)
                {
                    int shellStyle = SWT.TOOL | SWT.RESIZE;
                    int style = SWT.NONE;
                    // The status text comes from getTooltipAffordanceString, which returns null
                    // here.
                    return new DefaultInformationControl(parent, shellStyle,
                            style, null, getTooltipAffordanceString());
                }
            };
        }

        public String getHoverInfo()
        {
            return getName();
        }

        protected String getTooltipAffordanceString()
        {
            return null;
        }
    }

}
