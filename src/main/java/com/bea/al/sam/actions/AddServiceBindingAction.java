/*
 * Adds a web service binding to a service or reference in a graph through a dialog. The dialog
 * collects an endpoint, a conformance URI and a WSDL location, and revalidates on each key
 * release. On OK it builds a binding element with those three values as attributes and appends it
 * to the element's binding array. It then publishes the sync model of the enclosing composite and
 * refreshes the project.
 */
package com.bea.al.sam.actions;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.core.util.Publisher;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamReference;
import com.bea.al.sam.model.SamService;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.ui.dialogs.StatusDialog;

import org.apache.xmlbeans.XmlCursor;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osoa.xmlns.sca.x10.Binding;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.Service;
import org.osoa.xmlns.sca.x10.WebServiceBinding;

public class AddServiceBindingAction extends Action
{
  /**
   * The graph element the binding is added to. okPressed handles only SamService or SamReference,
   * and the element's parent chain supplies the composite and model.
   */
  private IGraphElement _samElement;
  
  // Attribute names of the binding
  private static final String CONFORMANCE_URIS_NAME = "conformanceURIs";
  private static final String WSDL_LOCATION_NAME = "location";
  private static final String ENDPOINT_NAME = "endpoint";
  
  private static final String WEB_SERVICE_BINDING_NAME = "binding.ws";
  
  /**
   * Rejects null up front because run and okPressed dereference the element without further
   * checks.
   */
  public AddServiceBindingAction(IGraphElement samEl)
  {
    if (samEl == null)
    {
      throw new IllegalArgumentException("The sam element cannot be null");
    }
    
    _samElement = samEl;
    this.setText("Add Binding...");
  }

  @Override
  public void run()
  {
    
    // The dialog does all the work; the binding is only built and saved when the user presses OK.
    AddServiceBindingDialog dlg = new AddServiceBindingDialog();
    dlg.create();
    dlg.open();
  }
  
  /**
   * Walks up from the element's parent, not the element itself, and returns the first SAMComposite
   * found, or null when the chain ends without one.
   */
  private SAMComposite getSamComposite()
  {
    
    IGraphElement parent = _samElement.getParent();
    
    while (parent != null && !(parent instanceof SAMComposite))
    {
      parent = parent.getParent();
    }
    
    return (parent instanceof SAMComposite) ? (SAMComposite)parent : null;
    
  }
  
  private SamModel getSamModel()
  {
    
    SAMComposite samComp = getSamComposite();
    // Null when the element has no enclosing composite.
    return (samComp != null) ? samComp.getSamModel() : null;
    
    
  }
  
  private class AddServiceBindingDialog extends StatusDialog
  {
    private Text _endPointText;
    private Text _wsdlLoc;
    private Text _conUri;
    /**
     * True until the first failing validation, so only that first message appears as information;
     * later failures show as errors.
     */
    private boolean _initialValidation = true;
    /**
     * One listener shared by all three text fields, each of which revalidates on key release.
     */
    private AttributeKeyListener _keyListener = new AttributeKeyListener();
    
    private AddServiceBindingDialog()
    {
      super("Add Service Binding");
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
      
      Composite mainComposite = new Composite(parent, SWT.NONE);
      GridLayout gl = new GridLayout(1, true);
      gl.marginHeight = 20;
      gl.marginWidth = 20;
      gl.verticalSpacing = 12;
      mainComposite.setLayout(gl);
      
      Label label = new Label(mainComposite, SWT.NONE);
      label.setText("Select the binding to add");
      
      Combo bindingCombo = new Combo(mainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.widthHint = 250;
      bindingCombo.setLayoutData(gd);
      
      //TODO:  Unhardcode these
      bindingCombo.setItems(new String[] {"Web Service Binding", "JMS Binding", "EJB Binding"});
      
      bindingCombo.select(0);
      
      Group attrGroup = new Group(mainComposite, SWT.NONE);
      attrGroup.setText("Binding Attributes");
      gd = new GridData();
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.grabExcessVerticalSpace = true;
      gd.verticalAlignment = SWT.FILL;
      attrGroup.setLayoutData(gd);
      gl = new GridLayout(2, false);
      gl.verticalSpacing = 8;
      attrGroup.setLayout(gl);
      
      label = new Label(attrGroup, SWT.NONE);
      label.setText("Endpoint:");
      
      _endPointText = new Text(attrGroup, SWT.BORDER);
      gd = new GridData();
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.widthHint = 250;
      _endPointText.setLayoutData(gd);
      _endPointText.addKeyListener(_keyListener);
      
      label = new Label(attrGroup, SWT.NONE);
      label.setText("Conformance URIs:");
      
      _conUri = new Text(attrGroup, SWT.BORDER);
      gd = new GridData();
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.widthHint = 250;
      _conUri.setLayoutData(gd);
      // Prefilled, so only the endpoint and WSDL location start empty.
      _conUri.setText("http://ws-i.org/profiles/basic/1.1");
      _conUri.addKeyListener(_keyListener);
      
      label = new Label(attrGroup, SWT.NONE);
      label.setText("WSDL Location:");
      
      _wsdlLoc = new Text(attrGroup, SWT.BORDER);
      gd = new GridData();
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.widthHint = 250;
      _wsdlLoc.setLayoutData(gd);
      _wsdlLoc.addKeyListener(_keyListener);
      
      return mainComposite;
    }
    
    protected void validate()
    {

      String msg = null;
      
      // Checks run in a fixed order and report only the first empty field: endpoint, then WSDL
      // location, then conformance URIs. Whitespace-only text counts as empty.
      if (_endPointText.getText().trim().length() == 0)
      {
        msg = "The endpoint value is required";
      }
      else if (_wsdlLoc.getText().trim().length() == 0)
      {
        msg = "The WSDL Location value is rquired";
      }
      else if (_conUri.getText().trim().length() == 0)
      {
        msg = "The conformance URIs value is rquired";
      }
      
      if (msg == null)
      {
        // A passing check clears the status but does not reset the initial flag, so a field
        // emptied again later reports an error.
        setStatus(null);
      }
      else if (_initialValidation)
      {
        setStatus(makeInfoStatus(msg));
        _initialValidation = false;
      }
      else
      {
        setStatus(makeErrorStatus(msg));
      }   
    }

    @Override
    protected void okPressed()
    {
      
      // The model comes from the enclosing composite. The asserts state that one must exist, but
      // they only run when assertions are enabled.
      SamModel samModel = getSamModel();
      
      assert samModel != null;
      
      SyncModel model = samModel.getSyncModel();
      assert model != null;
      
      // A fresh binding object receives the three text field values as attributes.
      WebServiceBinding binding = WebServiceBinding.Factory.newInstance();
      
      XmlCursor curs = binding.newCursor();
      // Steps the cursor one token forward from where newCursor leaves it, and the three
      // attributes are inserted there in this order.
      curs.toNextToken();
      curs.insertAttributeWithValue(CONFORMANCE_URIS_NAME, _conUri.getText());
      curs.insertAttributeWithValue(WSDL_LOCATION_NAME, _wsdlLoc.getText());
      curs.insertAttributeWithValue(ENDPOINT_NAME, _endPointText.getText());
      // Frees the cursor once the attributes have been inserted.
      curs.dispose();
      
      if (_samElement instanceof SamService)
      {
        Service service = ((SamService)_samElement).getSCAService();
        Binding[] bindings = service.getBindingArray();
        // The existing bindings are copied into an array one longer, and the new binding takes the
        // last slot. For example, two bindings become three with the new one at index 2, and the
        // whole array is set back.
        Binding[] newBindings = new Binding[bindings.length + 1];
        System.arraycopy(bindings, 0, newBindings, 0, bindings.length);
        newBindings[newBindings.length - 1] = binding;
        service.setBindingArray(newBindings);
      }
      else if (_samElement instanceof SamReference)
      {
        Reference ref = ((SamReference) _samElement).getSCAReference();
        Binding[] bindings = ref.getBindingArray();
        Binding[] newBindings = new Binding[bindings.length + 1];
        System.arraycopy(bindings, 0, newBindings, 0, bindings.length);
        newBindings[newBindings.length - 1] = binding;
        ref.setBindingArray(newBindings);
      }
      else
      {
        // Any other element type returns before super.okPressed, so the dialog stays open with
        // nothing saved.
        assert false;
        return;
      }
      
      try
      {
        IProject project = samModel.getProject();
        // Writes the changed sync model to the project so the added binding is persisted.
        Publisher.publishSyncModel(model, project);
        // Refreshes the workspace so resources written by the publish become visible. A
        // CoreException is shown to the user, and the dialog still closes.
        project.refreshLocal(IResource.DEPTH_INFINITE, null);
      }
      catch (CoreException ce)
      {
        ErrorDialog.openError(getShell(), getShell().getText(), null, ce.getStatus());
      }
     
      // Closes the dialog whether or not publishing succeeded, since a CoreException is only shown
      // above.
      super.okPressed();
    }
    
    private class AttributeKeyListener implements KeyListener
    {
      public void keyPressed(KeyEvent e)
      {
        // Nothing
      }

      /**
       * Validation follows each key release so the status tracks the text as it is typed.
       */
      public void keyReleased(KeyEvent e)
      {
        validate();
      }
    }
  }
}
