/*
 * Wraps one SCA interface element as a node in the graph model and presents it as a call in the
 * service view. The display name depends on the interface's runtime type: Java and WSDL interfaces
 * give their interface value, data-service interfaces list their functions' local names, and any
 * other kind falls back to a raw "interface" DOM attribute. The forService flag is fixed at
 * construction and answers both hasOutboundCalls and isExternalDefintion. getAdapter returns this
 * object for hover and menu requests; the hover shows the name, and createDiagnosticFigure builds
 * a label whose icon follows the same type checks as getName.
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
import com.bea.xmlns.sync.aldsp.x30.DataServiceInterface;
import com.bea.xmlns.sync.aldsp.x30.Function;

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
import org.osoa.xmlns.sca.x10.Interface;
import org.osoa.xmlns.sca.x10.JavaInterface;
import org.osoa.xmlns.sca.x10.WSDLPortType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SamInterface extends AbstractGraphNodeElement implements ICall,
		IDesignViewHoverProvider, IMenuProvider {

	private static final ResourceLoader _resourceLoader = new ResourceLoader(
			SamInterface.class);

	/**
	 * Never null once construction succeeds; every name, XML and icon decision reads its runtime
	 * type.
	 */
	private Interface _scaInterface;

	private IDesignViewHover _hoverViewer = new InterfaceHoverViewer();

	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private boolean _forService;

	/**
	 * Convenience form that builds a non-service interface, so hasOutboundCalls and
	 * isExternalDefintion both return false.
	 */
	public SamInterface(Interface interfaceParam, IGraphElement parent) {
		this(interfaceParam, parent, false);
	}

	public SamInterface(Interface interfaceParam, IGraphElement parent,
			boolean forService) {
		// The super call must come first, so parent reaches the superclass constructor before the
		// null checks below run.
		super(parent);
		if (interfaceParam == null) {
			throw new NullPointerException("Interface cannot be null");
		}
		if (parent == null) {
			throw new NullPointerException("Parent cannot be null");
		}
		_scaInterface = interfaceParam;
		_forService = forService;
	}

	public Interface getSCAInterface() {
		return _scaInterface;
	}

	/**
	 * Keeps only the text after the last dot, e.g. "a.b.Orders" becomes "Orders"; a name without a
	 * dot, such as "Function getA getB", is returned unchanged.
	 */
	public String getUnqualifiedName() {
		String name = getName();
		int lastDot = name.lastIndexOf('.');
		if (lastDot > -1) {
			name = name.substring(lastDot + 1);
		}
		return name;
	}

	@Override
	public String getName() {
		String interfaceStr = null;
		// The type checks run in this order, and the first match decides which value becomes the
		// name.
		if (_scaInterface instanceof JavaInterface) {
			JavaInterface javaInter = (JavaInterface) _scaInterface;
			interfaceStr = javaInter.getInterface();
		} else if (_scaInterface instanceof DataServiceInterface) {
			// E.g. functions with local parts "getA" and "getB" give "Function getA getB". With no
			// functions nothing is appended, and because the result is still non-null the
			// "interface" fallback below does not apply.
			StringBuffer buf = new StringBuffer();
			Function[] functions = ((DataServiceInterface) _scaInterface)
					.getFunctionArray();
			if (functions != null && functions.length > 0) {
				buf.append("Function");
				for (Function function : functions) {
					buf.append(" ");
					buf.append(function.getName().getLocalPart());
				}

			}
			interfaceStr = buf.toString();
		} else if (_scaInterface instanceof WSDLPortType) {
			WSDLPortType wsdlType = (WSDLPortType) _scaInterface;
			interfaceStr = wsdlType.getInterface();
		} else {
			// For any other interface kind, the "interface" attribute is read straight from the
			// underlying DOM element.
			NamedNodeMap attrMap = _scaInterface.getDomNode().getAttributes();

			// if it isn't a well known type we still want to at least show
			// something
			Node interfaceNode = attrMap.getNamedItem("interface");
			if (interfaceNode != null) {
				interfaceStr = interfaceNode.getNodeValue();
			}
		}

		// The literal fallback means getName never returns null, so getUnqualifiedName can call
		// lastIndexOf without a null check.
		return interfaceStr != null ? interfaceStr : "interface";
	}

	/**
	 * Returns the wrapped element serialized as pretty-printed XML with a four-space indent.
	 */
	public String getXml() {
		XmlOptions options = new XmlOptions();
		options.setSavePrettyPrint();
		options.setSavePrettyPrintIndent(4);

		return _scaInterface.xmlText(options);
	}

	@Override
	public String toString() {
		return "Interface: " + getName() + " belongs to "
				+ getParent().toString();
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
	 * True only for instances built with forService set to true.
	 */
	public boolean hasOutboundCalls() {
		return _forService;
	}

	public boolean isTopLevel() {
		return false;
	}

	public void registerChangeNotifier(IServiceChangeNotifier notifier) {
		// Empty
	}

	public void unregisterChangeNotifier() {
		// Empty
	}

	public Object getUnderlyingObject() {
		return null;
	}

	/**
	 * Only hover-provider and menu-provider requests are answered, both by this object; every
	 * other adapter type gets null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IDesignViewHoverProvider.class
				|| adapter == IMenuProvider.class) {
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

	public boolean isOneway() {
		return true;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean returnsData() {
		return false;
	}

	/**
	 * The same hover viewer, created with this object, is returned on every call.
	 */
	public IDesignViewHover getHover() {
		return _hoverViewer;
	}

	public boolean isExternalDefintion() {
		return _forService;
	}

	public IDesignViewHover getModifiedHover() {
		return null;
	}

	public void buildContextMenu(IMenuManager menuManager) {

	}

	/**
	 * Reads the enclosing interface's getName each time it is asked, so the hover text is always
	 * the current display name.
	 */
	private class InterfaceHoverViewer implements IDesignViewHover {
		public IInformationControlCreator getHoverControlCreator() {
			return new IInformationControlCreator() {
				public IInformationControl createInformationControl(Shell parent) {
					// The hover opens as a resizable tool-style shell with no extra content style
					// and no affordance text.
					int shellStyle = SWT.TOOL | SWT.RESIZE;
					int style = SWT.NONE;

					return new DefaultInformationControl(parent, shellStyle,
							style, null,
							getTooltipAffordanceString());
				}
			};
		}

		public String getHoverInfo() {
			return getName();
		}

		protected String getTooltipAffordanceString() {
			return null;
		}
	}

	/**
	 * The icon is chosen once, at construction, using the same type order as getName; unmatched
	 * kinds get the generic interface image.
	 */
	private class InterfaceFigure extends Label implements IDiagnosticFigure {

		private InterfaceFigure() {
			if (_scaInterface instanceof JavaInterface) {
				setIcon(Activator.Images.INTERFACE_JAVA_IMAGE.getImage());
			} else if (_scaInterface instanceof DataServiceInterface) {
				setIcon(Activator.Images.INTERFACE_DATA_SERVICE_IMAGE
						.getImage());
			} else if (_scaInterface instanceof WSDLPortType) {
				setIcon(Activator.Images.INTERFACE_WSDL_IMAGE.getImage());
			} else {
				setIcon(Activator.Images.INTERFACE_IMAGE.getImage());
			}
		}

		public IDiagnostic.Level getDiagnosticLevel() {
			return null;
		}

		public void setDiagnosticLevel(IDiagnostic.Level diagnosticLevel) {

		}

		public int getVerticalSpacing() {
			return 10;
		}
	}

	/**
	 * Builds a new figure on every call.
	 */
	public IDiagnosticFigure createDiagnosticFigure() {
		return new InterfaceFigure();
	}
}
