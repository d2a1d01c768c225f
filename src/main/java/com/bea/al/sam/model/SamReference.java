/*
 * Wraps one SCA reference as a graph node and service component. Its name comes from the
 * reference, falling back to an explicitly set name when the reference name is missing or empty.
 * hasTarget and calculateUnresolved inspect the reference's target list; the unresolved flag
 * changes only when calculateUnresolved or setUnresolved is called. getCalls turns a reference
 * that has outgoing connections, and whose parent is not a SAMComposite, into a
 * SamInterfaceBindingList of its interface and bindings.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphLinkElement;
import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.Activator;
import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.model.ICallDecorator;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHover;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider;
import com.bea.workshop.common.ui.serviceview.model.IMenuProvider;
import com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier;
import com.bea.workshop.common.ui.serviceview.model.IServiceComponent;
import com.bea.workshop.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.osoa.xmlns.sca.x10.Binding;
import org.osoa.xmlns.sca.x10.Interface;
import org.osoa.xmlns.sca.x10.Reference;

public class SamReference extends AbstractGraphNodeElement implements
		IServiceComponent, IDesignViewHoverProvider, IMenuProvider {

	private Reference _scaReference;

	private IDesignViewHover _hoverViewer = new ReferenceHoverViewer();

	/**
	 * Consulted only when the reference's own name is null or empty.
	 */
	private String _explicitName = null;

	/**
	 * Stays false until calculateUnresolved or setUnresolved changes it.
	 */
	private boolean _unresolved = false;

	/**
	 * Only the reference is null-checked here; the parent is handed to the superclass as given.
	 */
	public SamReference(Reference reference, IGraphElement parent) {
		super(parent);
		if (reference == null) {
			throw new NullPointerException("Service cannot be null");
		}
		_scaReference = reference;
	}

	public Reference getSCAReference() {
		return _scaReference;
	}

	@Override
	public String getName() {
		// If the explicit name is also null, the reference's own name is returned as it is.
		String name = _scaReference.getName();
		// A missing or empty reference name falls back to the explicit name, if one was set.
		if ((name == null || name.length() == 0) && _explicitName != null) {
			return _explicitName;
		}
		return name;
	}

	// true if the reference has a target that matches the composite and
	// service name
	public boolean hasTarget(String compName, String servName) {
		String targetName;
		// E.g. compName "C" and servName "S" give "C/S"; an empty compName gives just "S". Each
		// target entry is compared through its toString.
		if (StringUtil.isEmpty(compName)) {
			targetName = servName;
		} else {
			targetName = compName + "/" + servName;
		}
		List targets = _scaReference.getTarget();
		if (targets == null) {
			return false;
		}
		for (Object o : targets) {
			if (targetName.equals(o.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Strips everything up to the last dot, e.g. "a.b.Orders" becomes "Orders".
	 */
	public String getUnqualifiedName() {
		String name = getName();
		int lastDot = name.lastIndexOf('.');
		if (lastDot > -1) {
			name = name.substring(lastDot + 1);
		}
		return name;
	}

	/**
	 * A reference counts as unresolved when its target list is null or empty; any target entry at
	 * all marks it resolved, with no check that the target exists.
	 */
	public void calculateUnresolved() {
		List targetList = getSCAReference().getTarget();
		setUnresolved(targetList == null || targetList.size() == 0);
	}
	
	public void setUnresolved(boolean unresolved) {
		_unresolved = unresolved;
	}
	
	public boolean isUnresolved() {
		return _unresolved;
	}

	public void setExplicitName(String name) {
		_explicitName = name;
	}

	public String getXml() {
		XmlOptions options = new XmlOptions();
		options.setSavePrettyPrint();
		options.setSavePrettyPrintIndent(4);

		return _scaReference.xmlText(options);
	}

	@Override
	public String toString() {
		return "Reference: " + getName() + " belongs to "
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
		List<AbstractGraphLinkElement> outCons = getOutConnections();
		assert (outCons != null);

		// Direct children of a SAMComposite, and nodes with no outgoing connections, expose no
		// calls.
		if (getParent() instanceof SAMComposite || outCons.size() == 0) {
			return null;
		}

		Interface inter = _scaReference.getInterface();
		Binding[] bindingArr = _scaReference.getBindingArray();
		// Returns null when there is neither an interface nor any binding.
		if (inter == null && (bindingArr == null || bindingArr.length <= 0)) {
			return null;
		}

		SamInterface samInter = null;
		if (inter != null) {
			// New wrappers are built on every call with this reference as parent, so the interface
			// uses the two-argument constructor and is not marked as a service interface.
			samInter = new SamInterface(inter, this);
		}

		ArrayList<SamBinding> bl = null;
		if (bindingArr != null && bindingArr.length > 0) {
			bl = new ArrayList<SamBinding>();
			for (Binding binding : bindingArr) {
				SamBinding samBinding = new SamBinding(binding, this);
				bl.add(samBinding);
			}
		}
		// A missing interface or binding list is passed as null, which the list constructor skips.
		return new SamInterfaceBindingList(samInter, bl);
	}

	public Image getIcon() {
		return Activator.Images.REFERENCE_16_IMAGE.getImage();
	}

	public boolean hasOutboundCalls() {
		return false;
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

	/**
	 * Uses the raw reference name, without the explicit-name fallback that getName applies.
	 */
	public String getSignatureAsString() {
		return _scaReference.getName();
	}

	public boolean isImplemented() {
		return false;
	}

	public boolean isInbound() {
		return false;
	}

	public boolean isOneway() {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean returnsData() {
		return false;
	}

	public IDesignViewHover getHover() {
		return _hoverViewer;
	}

	public IDesignViewHover getModifiedHover() {
		return null;
	}

	public void buildContextMenu(IMenuManager menuManager) {
	}

	/**
	 * Shows the reference's getName as hover text in a resizable tool-style shell.
	 */
	private class ReferenceHoverViewer implements IDesignViewHover {
		public IInformationControlCreator getHoverControlCreator() {
			return new IInformationControlCreator() {
				public IInformationControl createInformationControl(Shell parent) {
					int shellStyle = SWT.TOOL | SWT.RESIZE;
					int style = SWT.NONE;

					return new DefaultInformationControl(parent, shellStyle,
							style, null, getTooltipAffordanceString());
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
}
