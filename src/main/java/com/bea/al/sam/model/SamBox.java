/*
 * Wraps one SCA element (an XmlObject) as a top-level box in the assembly graph and answers the
 * service view's queries about it. Subclass constructors fill the service and reference lists and
 * the property list, and this class exposes them: services as calls through SamServiceList,
 * references as components through SamReferenceList, and properties as variables. Most other
 * service-view methods here do nothing or return null or false, so the box is read-only. Hover
 * text is built on demand from the implementation.* child elements of the wrapped element's DOM
 * node.
 */
package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.sam.Activator;
import com.bea.workshop.common.model.IDiagnostic;
import com.bea.workshop.common.ui.serviceview.actions.GlobalActionSupport;
import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.IComponentList;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHover;
import com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider;
import com.bea.workshop.common.ui.serviceview.model.IMenuProvider;
import com.bea.workshop.common.ui.serviceview.model.IResourceChangeNotifier;
import com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier;
import com.bea.workshop.common.ui.serviceview.model.ITopLevelService;
import com.bea.workshop.common.ui.serviceview.model.IVariable;
import com.bea.workshop.common.ui.serviceview.model.IVariableList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A visual element, which is represents one of the boxes on the SCA Assembly
 * Model
 * 
 * 
 */
public abstract class SamBox extends AbstractGraphNodeElement implements ITopLevelService,
    IDesignViewHoverProvider, IMenuProvider {

  /**
   * getServices returns this same list rather than a copy, so anything a caller adds or removes
   * changes the box; subclass constructors fill it and sort it by name.
   */
  protected ArrayList<SamService> serviceRelationships = new ArrayList<SamService>();
  protected ArrayList<SamReference> referencesRelationships = new ArrayList<SamReference>();
  /**
   * The wrapped SCA element; the hover viewer reads its DOM children each time hover text is
   * requested.
   */
  protected XmlObject _scaObject;
  /**
   * This class never assigns it; subclass constructors build it from the SCA property elements,
   * and until then getVariables returns null.
   */
  protected SamPropertyList _propertyList;

  /**
   * Created during field initialization, before the constructor body runs, but it reads _scaObject
   * only when hover info is asked for, so the order is harmless.
   */
  protected IDesignViewHover _hoverViewer = new ComponentHoverViewer();

  public SamBox(XmlObject scaObject, IGraphElement parent) {
    super(parent);
    // This check runs after super(parent) has already stored the parent, and with assertions
    // disabled a null parent passes through unchecked.
    assert parent != null;
    _scaObject = scaObject;
  }

  /**
   * Get XmlObject
   */
  public XmlObject getXmlObject() {
    return _scaObject;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getName()
   */
  public abstract String getName();

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getUnqualifiedName()
   */
  @Override
  public String getUnqualifiedName() {
    String name = getName();
    // Keeps only the text after the last dot, e.g. "pkg.sub.Calc" becomes "Calc"; a name with no
    // dot is returned whole.
    int lastDot = name.lastIndexOf('.');
    if (lastDot > -1) {
      name = name.substring(lastDot + 1);
    }
    return name;
  }

  /**
   * @return the list of relationships that this element has (Services, Reference, etc)
   */
  public ArrayList<IGraphElement> getRelationships() {
    // A fresh list on each call with all services first, then all references, so changing it does
    // not affect the box.
    ArrayList<IGraphElement> fullList = new ArrayList<IGraphElement>();
    fullList.addAll(serviceRelationships);
    fullList.addAll(referencesRelationships);
    return fullList;
  }

  /**
   * Adds a new service that belongs to this element
   * 
   * @param service
   */
  public void addService(SamService service) {
    serviceRelationships.add(service);
  }

  /**
   * Adds a new reference that belongs to this element
   * 
   * @param reference
   */
  public void addReference(SamReference reference) {
    referencesRelationships.add(reference);
  }

  public void removeReference(SamReference reference) {
    // ArrayList.remove(Object) matches by equals and drops only the first match; nothing happens
    // if the reference is not in the list.
    referencesRelationships.remove(reference);
  }

  public void removeService(SamService service) {
    serviceRelationships.remove(service);
  }

  public abstract Image getImage();

  @Override
  public String toString() {
    // Gives text such as "Component: Calc", from the subclass's category and name.
    StringBuffer buf = new StringBuffer();
    buf.append(getServiceCategory());
    buf.append(": ");
    buf.append(getName());
    return buf.toString();
  }

  /**
   * Get list of references
   * 
   * @return the list of SamReference objects
   */
  public List<SamReference> getReferences() {
    // Returns the live list, so removeReference and addReference are visible through it right
    // away.
    return referencesRelationships;
  }

  /**
   * Get list of services
   * 
   * @return the list of SamService objects
   */
  public List<SamService> getServices() {
    return serviceRelationships;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#addResourceChangeNotifier(com.bea.workshop.common.ui.serviceview.model.IResourceChangeNotifier)
   */
  public void addResourceChangeNotifier(IResourceChangeNotifier notifier) {
    // do nothing
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getCallbackHandler(com.bea.workshop.common.ui.serviceview.model.ICall)
   */
  public ICall getCallbackHandler(ICall callback) {
    return null;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getComponents()
   */
  public IComponentList getComponents() {
    // References are shown to the service view as its component list, through a new
    // SamReferenceList on each call.
    return new SamReferenceList(getReferences());
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getDropTransferTypes()
   */
  public List<Transfer> getDropTransferTypes() {
    return null;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getServiceCategory()
   */
  public abstract String getServiceCategory();

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getStatusMessages()
   */
  public List<String> getStatusMessages() {
    return null;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getVariables()
   */
  public IVariableList getVariables() {
    // Null unless the subclass constructor has set _propertyList.
    return _propertyList;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#isDirty()
   */
  public boolean isDirty() {
    return false;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#isInterfaceImmutable()
   */
  public boolean isInterfaceImmutable() {
    return false;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#removeResourceChangeNotifier(com.bea.workshop.common.ui.serviceview.model.IResourceChangeNotifier)
   */
  public void removeResourceChangeNotifier(IResourceChangeNotifier notifier) {
    // do nothing

  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#save(org.eclipse.core.runtime.IProgressMonitor)
   */
  public void save(IProgressMonitor monitor) {
    // do nothing, read only

  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#setGlobalActionSupport(com.bea.workshop.common.ui.serviceview.actions.GlobalActionSupport)
   */
  public void setGlobalActionSupport(GlobalActionSupport support) {
    // do nothing

  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getOverallDiagnosticLevel()
   */
  public IDiagnostic.Level getOverallDiagnosticLevel() {
    return null;
  }

  /**
   * @return the underlying SCA XmlObject
   */
  @Override
  public Object getUnderlyingObject() {
    return _scaObject;
  }

  /**
   * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
   */
  @SuppressWarnings("unchecked")
  public Object getAdapter(Class adapter) {
    // Compares Class objects by identity, so only these two exact interfaces adapt to this box;
    // any other class, including a subtype, gets null.
    if (adapter == IDesignViewHoverProvider.class || adapter == IMenuProvider.class) {
      return this;
    }
    return null;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getCalls()
   */
  public ICallList getCalls() {
    // Services are shown to the service view as its calls, through a new SamServiceList on each
    // call.
    return new SamServiceList(serviceRelationships);
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getIcon()
   */
  @Override
  public Image getIcon() {
    // Subclasses may override this with their own header image.
    return Activator.Images.COMPONENT_HEADER_IMAGE.getImage();
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#hasOutboundCalls()
   */
  public boolean hasOutboundCalls() {
    return false;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#isTopLevel()
   */
  public boolean isTopLevel() {
    return true;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#registerChangeNotifier(com.bea.workshop.common.ui.serviceview.model.IServiceChangeNotifier)
   */
  public void registerChangeNotifier(IServiceChangeNotifier notifier) {
    // do nothing
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#unregisterChangeNotifier()
   */
  public void unregisterChangeNotifier() {
    // do nothing
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IService#getDiagnostics()
   */
  public List<IDiagnostic> getDiagnostics() {
    return null;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider#getHover()
   */
  public IDesignViewHover getHover() {
    // Returns the same viewer instance every time; its text is recomputed each time getHoverInfo
    // is called.
    return _hoverViewer;
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IDesignViewHoverProvider#getModifiedHover()
   */
  public IDesignViewHover getModifiedHover() {
    return null;
  }

  public void addInConnection(SamConnection connection) {
    // do nothing
  }

  public void addOutConnection(SamConnection connection) {
    // do nothing
  }

  /**
   * @see com.bea.workshop.common.ui.serviceview.model.IMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void buildContextMenu(IMenuManager menuManager) {
    // Adds no entries, so the context menu gets nothing from this box.
    ;
  }

  /**
   * A simple implementation of IVariableList
   * 
   */
  protected class SamPropertyList implements IVariableList {

    /**
     * Holds the caller's list as given; getVariables returns this same reference.
     */
    List<IVariable> _samProperties;

    /**
     * Constructor
     * 
     * @param samProperties
     */
    public SamPropertyList(List<IVariable> samProperties) {
      _samProperties = samProperties;
    }

    /**
     * @see com.bea.workshop.common.ui.serviceview.model.IVariableList#getVariables()
     */
    public List<IVariable> getVariables() {
      return _samProperties;
    }

    /**
     * @return the SamBox that owns this list
     */
    public Object getUnderlyingObject() {
      // Gives the owning outer box rather than the list, so consumers can reach the box from its
      // variables.
      return SamBox.this;
    }

    /**
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    public Object getAdapter(Class adapter) {
      return null;
    }
  }

  /**
   * Orders graph elements by name.
   */
  public class GraphElementComparator implements Comparator<IGraphElement> {

    /**
     * Compare two IComponent
     */
    public int compare(IGraphElement o1, IGraphElement o2) {
      // These asserts apply only with assertions enabled; otherwise a null entry fails with a
      // NullPointerException at getName.
      assert o1 != null : "Should not have null entries in a component list";
      assert o2 != null : "Should not have null entries in a component list";
      // Case-sensitive String.compareTo ordering, so for example "Zeta" sorts before "alpha"
      // because capitals come first.
      return o1.getName().compareTo(o2.getName());
    }
  }

  /**
   * Implementation of a hover viewer for the graph element
   * 
   */
  private class ComponentHoverViewer implements IDesignViewHover {

    /**
     * Overwritten by parseComponentImplementation on each getHoverInfo call, so it never keeps
     * text from an earlier hover.
     */
    private String _implementationInfo;

    /**
     * @see com.bea.workshop.common.ui.serviceview.model.IDesignViewHover#getHoverControlCreator()
     */
    public IInformationControlCreator getHoverControlCreator() {

      // A new creator is made on each call, and each control it builds uses a tool-style,
      // resizable shell with no presenter.
      return new IInformationControlCreator() {
        /**
         * @see org.eclipse.jface.text.IInformationControlCreator#createInformationControl(org.eclipse.swt.widgets.Shell)
         */
        public IInformationControl createInformationControl(Shell parent) {
          int shellStyle = SWT.TOOL | SWT.RESIZE;
          int style = SWT.NONE;
          return new DefaultInformationControl(parent, shellStyle, style, null,
              getTooltipAffordanceString());
        }
      };
    }

    /**
     * @see com.bea.workshop.common.ui.serviceview.model.IDesignViewHover#getHoverInfo()
     */
    public String getHoverInfo() {
      // Parsing again on every request keeps the hover in step with the current DOM of the wrapped
      // element.
      parseComponentImplementation();
      return _implementationInfo;
    }

    /**
     * @return the affordance text shown in the hover, none by default
     */
    protected String getTooltipAffordanceString() {
      return null;
    }

    private void parseComponentImplementation() {
      StringBuffer buffer = new StringBuffer();
      // Only direct children of the SCA element are scanned, not deeper descendants.
      NodeList nodeList = _scaObject.getDomNode().getChildNodes();
      Node node = null;
      String name = null;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        name = node.getNodeName();
        // Matches "implementation." anywhere in the node name, so a prefixed name also qualifies;
        // the substring drops the prefix, e.g. "sca:implementation.java" with class="a.B" yields
        // "implementation.java class=a.B".
        if (name.indexOf("implementation.") != -1) {
          buffer.append(name.substring(name.indexOf("implementation.")));
          NamedNodeMap attrMap = node.getAttributes();
          for (int j = 0; j < attrMap.getLength(); j++) {
            Node attrNode = attrMap.item(j);
            String attrName = attrNode.getNodeName();
            String attrValue = attrNode.getNodeValue();
            // Only these two namespace declarations are skipped; any other xmlns attribute is
            // still listed.
            if (attrName.equals("xmlns:ns") || attrName.equals("xmlns:xsi")) {
              continue;
            }
            // Each attribute becomes " name=value"; when there are several implementation
            // elements, their texts are joined directly after one another.
            buffer.append(" ");
            buffer.append(attrName);
            buffer.append("=");
            buffer.append(attrValue);
          }
        }
      }

      // Ends up as an empty string when the element has no implementation.* child.
      _implementationInfo = buffer.toString();
    }
  }

}
