/*
 * Wraps an SCA binding element as a graph node that the service view can show as a call, with a
 * hover giving the binding's name and a diagnostic figure carrying a binding icon. The display
 * name is read from the binding's DOM attributes, and getUnqualifiedName, getSignatureAsString,
 * toString and the hover all build on it. The forService flag fixed at construction drives both
 * hasOutboundCalls and isExternalDefintion. Many of the remaining interface methods return
 * constants or null.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.Activator;
import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallDecorator;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHover;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider;
import com.bea.workshop.common.ui.serviceview.model.IDiagnosticFigure;
import com.bea.workshop.common.ui.serviceview.model.IMenuProvider;
import com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier;
import com.bea.workshop.common.util.ResourceLoader;

import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.osoa.xmlns.sca.x10.Binding;
import org.w3c.dom.NamedNodeMap;

public class SamBinding extends AbstractGraphNodeElement implements ICall, IDesignViewHoverProvider, IMenuProvider {
    private static final ResourceLoader _resourceLoader = new ResourceLoader(SamBinding.class);
    private Binding _scaBinding;
    /**
     * One hover per binding, created with the instance and returned by every getHover call.
     */
    private IDesignViewHover _hoverViewer = new BindingHoverViewer();
    /**
     * False unless the three-argument constructor is given true.
     */
    private boolean _forService;

    public SamBinding(Binding binding, IGraphElement parent ) {
        this(binding, parent, false);
    }
    
    /**
     * Creates a proxy for a binding that optionally represents an external definition element
     * 
     * @param binding
     * @param parent
     * @param forService
     */
    public SamBinding(Binding binding, IGraphElement parent, boolean forService ) {
        // The parent is handed to the superclass before the null checks below, which throw
        // NullPointerException for a missing binding or parent.
        super(parent);
        if ( binding == null ) {
            throw new NullPointerException("Binding cannot be null");
        }
        if ( parent == null ) {
            throw new NullPointerException("Parent cannot be null");
        }
        this._scaBinding = binding;
        this._forService = forService;
    }
    
    public Binding getSCABinding() {
        return _scaBinding;
    }
    
    /**
     * For a name such as pkg.Svc this gives Svc; a name without a dot comes back as is.
     */
    public String getUnqualifiedName() {
        String name = getName();
        int lastDot = name.lastIndexOf('.');
        if ( lastDot > -1 ) {
            name = name.substring(lastDot+1);
        }
        return name;
    }

    /**
     * Checks uri, then wsdlElement, then name, so a binding with both uri and name set is shown by
     * its uri; with none of them the literal binding is returned.
     */
    public String getName() {
        NamedNodeMap attrMap = _scaBinding.getDomNode().getAttributes();
        if ( attrMap.getNamedItem("uri") != null ) {
            return attrMap.getNamedItem("uri").getNodeValue();
        }
        if ( attrMap.getNamedItem("wsdlElement") != null ) {
            return attrMap.getNamedItem("wsdlElement").getNodeValue();
        }          
        if ( attrMap.getNamedItem("name") != null ) {
            return attrMap.getNamedItem("name").getNodeValue();
        }        
        return "binding";        
    }

    /* (non-Javadoc)
     * @see com.bea.workshop.common.ui.serviceview.model.ICall#getXml()
     */
    public String getXml() {
        // Serializes the wrapped binding with XmlBeans, pretty-printed with a four-space indent.
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        options.setSavePrettyPrintIndent(4);
        return _scaBinding.xmlText(options);
    }
    
    
    public String toString() {
        // The constructor requires a non-null parent, whose own toString is appended.
        return "Binding: " + getName() + " belongs to " +this.getParent().toString();
    }

    public IAction getDeleteAction() {
        return null;
    }

    public IAction getDoubleClickAction() {
        return null;
    }

    public boolean isInherited() {
        return false;
    }

    public ICallList getCalls() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    /**
     * Same flag as isExternalDefintion, so only bindings built with forService true report
     * outbound calls.
     */
    public boolean hasOutboundCalls() {
        return this._forService;
    }

    public boolean isTopLevel() {
        return false;
    }

    public void registerChangeNotifier(IServiceChangeNotifier notifier) {
    }

    public void unregisterChangeNotifier() {     
    }

    public Object getUnderlyingObject() {
        return null;
    }

    public Object getAdapter(Class adapter) {
        // Classes are compared by identity, so a subtype of either interface gets null.
        if ( adapter == IDesignViewHoverProvider.class || adapter == IMenuProvider.class ) {
            return this;
        }
        return null;
    }

    public List<IDiagnostic> getDiagnostics() {
        return null;
    }

    public boolean expectsData() {
        return true;
    }

    public List<ICallDecorator> getDecorators() {
        return null;
    }

    public IAction getDefaultNavigationAction() {
        return null;
    }

    public IAction getLocalNavigationAction() {
        return null;
    }

    public String getSignatureAsString() {
        return getName();
    }

    public boolean isImplemented() {
        return true;
    }

    public boolean isInbound() {
        return true;
    }

    /**
     * Reported as one-way, inbound, implemented and not read-only whatever the binding contains.
     */
    public boolean isOneway() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean returnsData() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider#getHover()
     */
    public IDesignViewHover getHover() {
        return _hoverViewer;
     }

    /* (non-Javadoc)
     * @see com.bea.workshop.common.ui.serviceview.model.ICall#isExternalDefintion()
     */
    public boolean isExternalDefintion() {
      // Returns the constructor flag; the two-argument constructor always passes false.
      return this._forService; 
    }

    public IDesignViewHover getModifiedHover() {
        return null;
    }
    
    /**
     * Inner class so the hover text reads the enclosing binding's name when asked, picking up its
     * current attributes.
     */
    private class BindingHoverViewer implements IDesignViewHover {

        public IInformationControlCreator getHoverControlCreator() {
            return new IInformationControlCreator() {
                public IInformationControl createInformationControl(Shell parent) {
                    // A tool-style shell that does not take focus; the status text comes from
                    // getTooltipAffordanceString, which is null here.
                    int shellStyle = SWT.TOOL | SWT.NO_FOCUS;
                    int style = SWT.NONE;
                    return new DefaultInformationControl(parent, shellStyle, style , null,  getTooltipAffordanceString());
                }
            };
        }

        public String getHoverInfo() {
            return SamBinding.this.getName();
        }
        
        protected String getTooltipAffordanceString() {
            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see com.bea.workshop.common.ui.serviceview.model.IMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    public void buildContextMenu(IMenuManager menuManager) {
        
    }
    /**
     * GUI widget for displaying service diagnostics
     * 
     */
    private class BindingFigure extends Label implements IDiagnosticFigure {
        
        /**
         * Label showing the BINDING_WS_IMAGE icon.
         */
        private BindingFigure() {
            super();
            setIcon(Activator.Images.BINDING_WS_IMAGE.getImage());
        }
        /**
         * No level is tracked: the getter returns null and the setter ignores its argument.
         */
        public IDiagnostic.Level getDiagnosticLevel() {
            return null;
        }
        public void setDiagnosticLevel(IDiagnostic.Level level) {
           
        }
        public int getVerticalSpacing() {
            return 10;
        }
        
    }

    /* (non-Javadoc)
     * @see com.bea.workshop.common.ui.serviceview.model.IDiagnosticProvider#createDiagnosticFigure()
     */
    public IDiagnosticFigure createDiagnosticFigure() {
        // Builds a new figure on each call.
        return new BindingFigure();
    }
}
