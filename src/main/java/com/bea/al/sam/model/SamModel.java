/*
 * Top-level service model for a project's SCA composites. Composites are kept in a list and in a
 * by-name map, together with the name of the currently selected composite. Name, components,
 * calls, variables and underlying object are all derived from getCurrentSamComposite, which builds
 * a SAMComposite wrapper on first use and caches it by composite name. With exactly one composite
 * that composite is always current; with several, the name given to setCurrentCompositeName
 * selects one, and nothing is current until a matching name is set.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.Activator;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.actions.GlobalActionSupport;
import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IResourceChangeNotifier;
import com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Property;

public class SamModel implements ITopLevelService {

	/**
	 * Used as the model's name only when no composite is current.
	 */
	private String name;
	/**
	 * composites keeps insertion order and compositeMap indexes the same objects by name. If two
	 * composites share a name, both stay in the list but only the later one is kept in the map.
	 */
	private ArrayList<Composite> composites = new ArrayList<Composite>();
	private Map<String, Composite> compositeMap = new HashMap<String, Composite>();
	/**
	 * Cache of wrappers, filled lazily by getCurrentSamComposite and cleared per name by
	 * removeComposite.
	 */
	private Map<String, SAMComposite> samCompositeMap = new HashMap<String, SAMComposite>();
	/**
	 * Ignored while exactly one composite exists.
	 */
	private String mCurrentComposite;
	private IProject _project;
	private SyncModel _syncModel;
	private IFile _file;

	public SamModel(String name, IProject project, SyncModel model) {
		if (name == null) {
			throw new NullPointerException("Name cannot be null");
		}
		this.name = name;
		_project = project;
		_syncModel = model;
	}

	public IProject getProject() {
		return _project;
	}

	public IFile getFile() {
		return _file;
	}

	public void setFile(IFile file) {
		_file = file;
	}

	public SAMComposite getCurrentSamComposite() {
		// special case for when there is only one composite
		if (composites.size() == 1) {
			String compositeName = composites.get(0).getName();
			if (!samCompositeMap.containsKey(compositeName)) {
				samCompositeMap.put(compositeName, new SAMComposite(composites
						.get(0), this));
			}
			return samCompositeMap.get(compositeName);
		} else if (mCurrentComposite != null) {
			// If the selected name matches no composite, nothing is cached and the lookup below
			// returns null.
			if (!samCompositeMap.containsKey(mCurrentComposite)) {
				for (Composite comp : composites) {
					if (mCurrentComposite.equals(comp.getName())) {
						samCompositeMap.put(mCurrentComposite,
								new SAMComposite(comp, this));
						break;
					}
				}
			}
			return samCompositeMap.get(mCurrentComposite);
		}
		return null;
	}

	public String getCurrentCompositeName() {
		return mCurrentComposite;
	}

	public void setCurrentCompositeName(String name) {
		mCurrentComposite = name;
	}

	public SamGroupComposites getSamGroupComposites() {
		// Returns a new group object on each call, and only when more than one composite exists.
		if (composites.size() > 1) {
			return new SamGroupComposites(this);
		}
		return null;
	}

	public boolean hasMultipleComposites() {
		return composites.size() > 1;
	}

	public void addComposite(Composite composite) {
		composites.add(composite);
		compositeMap.put(composite.getName(), composite);
	}

	/**
	 * The index follows List.add rules: it must be between 0 and the current size, or an
	 * IndexOutOfBoundsException is thrown.
	 */
	public void addComposite(Composite composite, int index) {
		composites.add(index, composite);
		compositeMap.put(composite.getName(), composite);
	}

	/**
	 * Removes the composite from the list by equality and from both maps by name, so a later
	 * composite with the same name gets a fresh wrapper.
	 */
	public void removeComposite(Composite composite) {
		composites.remove(composite);
		compositeMap.remove(composite.getName());
		samCompositeMap.remove(composite.getName());
	}

	public Composite getComposite(String name) {
		return compositeMap.get(name);
	}
	
	public List<Composite> getComposites() {
		return composites;
	}

	
	public SyncModel getSyncModel() {
		return _syncModel;
	}

	/**
	 * E.g. with one composite this returns that composite's name; with several composites and no
	 * selection it returns the constructor name.
	 */
	public String getName() {
		SAMComposite composite = getCurrentSamComposite();
		if (composite != null) {
			return composite.getName();
		} else {
			return name;
		}
	}

	public void addResourceChangeNotifier(IResourceChangeNotifier notifier) {

	}

	public ICall getCallbackHandler(ICall callback) {

		return null;
	}

	public IComponentList getComponents() {
		SAMComposite composite = getCurrentSamComposite();
		if (composite == null) {
			return null;
		}
		// Wraps the references of the current composite; a new list is built on every call.
		return new SamReferenceList(composite.getCompositeReferences());
	}

	public List<Transfer> getDropTransferTypes() {

		return null;
	}

	/**
	 * "Composite" when one composite is current, and "Composites" otherwise, e.g. when several
	 * exist and none is selected.
	 */
	public String getServiceCategory() {
		if (getCurrentSamComposite() != null) {
			return "Composite";
		} else {
			return "Composites";
		}
	}

	public List<String> getStatusMessages() {

		return null;
	}

	/**
	 * The current composite's properties; null when no composite is current.
	 */
	public IVariableList getVariables() {
		SAMComposite composite = getCurrentSamComposite();
		if (composite == null) {
			return null;
		}
		// A new list is built on every call, with one SamCompositeProperty for each property in
		// the SCA composite.
		final List<IVariable> properties = new ArrayList<IVariable>();
		for (Property property : composite.getScaComposite().getPropertyArray()) {
			properties.add(new SamCompositeProperty(property));
		}
		return new IVariableList() {
			public List<IVariable> getVariables() {
				return properties;
			}

			public Object getUnderlyingObject() {
				// The list reports the model itself as its underlying object, not the composite.
				return SamModel.this;
			}

			public Object getAdapter(Class adapter) {
				return null;
			}
		};
	}

	public boolean isDirty() {

		return false;
	}

	public boolean isInterfaceImmutable() {

		return false;
	}

	public void removeResourceChangeNotifier(IResourceChangeNotifier notifier) {

	}

	public void save(IProgressMonitor monitor) {

	}

	public void setGlobalActionSupport(GlobalActionSupport support) {

	}

	/**
	 * The current SAMComposite, or null when none is current.
	 */
	public Object getUnderlyingObject() {
		return getCurrentSamComposite();
	}

	public Object getAdapter(Class adapter) {

		return null;
	}

	public ICallList getCalls() {
		SAMComposite composite = getCurrentSamComposite();
		if (composite == null) {
			return null;
		}
		// Wraps the services of the current composite; a new list is built on every call.
		return new SamServiceList(composite.getCompositeServices());
	}

	public Image getIcon() {
		return Activator.Images.HEADER_IMAGE.getImage();
	}

	public boolean hasOutboundCalls() {

		return false;
	}

	public boolean isTopLevel() {

		return true;
	}

	public void registerChangeNotifier(IServiceChangeNotifier notifier) {
	}

	public void unregisterChangeNotifier() {

	}

	public List<IDiagnostic> getDiagnostics() {
		return null;
	}

	public IDiagnostic.Level getOverallDiagnosticLevel() {
		return null;
	}

	public IGraphElement getParent() {
		return null;
	}

}
