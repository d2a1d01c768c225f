/*
 * Checks the call names a composite-level service reports. Each case wraps a service body in a
 * one-service composite, reads it through AssemblyFixture and lists the service's call names in
 * order. One test covers the interface kinds; the other covers how a ws binding's name falls back
 * when attributes are missing.
 */
package com.bea.al.sam.model;

import static com.bea.al.sam.model.AssemblyFixture.SCA;
import static com.bea.al.sam.model.AssemblyFixture.named;
import static org.junit.Assert.assertEquals;

import com.bea.workshop.common.ui.serviceview.model.ICall;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The names a service's interface and bindings show.
 */
public class SamCallNamesTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The body goes inside service S. The ds namespace is declared on the composite so that
   * dataservice interface elements in the body resolve. newFolder gives each call a folder of its
   * own.
   */
  private List<String> callNames(String serviceBody) throws Exception
  {
    SAMComposite composite = AssemblyFixture.read(folder.newFolder(),
        "<composite " + SCA + " xmlns:ds='http://www.bea.com/xmlns/sync/aldsp/3.0' name='C'>"
      + "<service name='S'>" + serviceBody + "</service></composite>").getCurrentSamComposite();
    List<String> names = new ArrayList<String>();
    for (ICall call : named(composite.getCompositeServices(), "S").getCalls().getCalls())
      names.add(call.getName());
    return names;
  }

  @Test
  public void interfaceNameDependsOnItsKind() throws Exception
  {
    assertEquals("[a.b.Orders]", callNames("<interface.java interface='a.b.Orders'/>").toString());
    assertEquals("[http://x#wsdl.interface(P)]", callNames("<interface.wsdl interface='http://x#wsdl.interface(P)'/>").toString());
    // Each function's ds: prefix is dropped, and the names follow "Function", joined by spaces.
    assertEquals("[Function f1 f2]", callNames("<ds:interface.dataservice><ds:function name='ds:f1'/>"
      + "<ds:function name='ds:f2'/></ds:interface.dataservice>").toString());
    // An empty dataservice interface yields no call at all, not a bare "Function".
    assertEquals("[]", callNames("<ds:interface.dataservice/>").toString());
  }

  @Test
  public void bindingNameIsUriThenWsdlElementThenName() throws Exception
  {
    // Each binding lacks one more attribute than the one before, so the four names trace the
    // fallback: uri, then wsdlElement, then name, then the literal "binding".
    assertEquals("[http://h/u, e#port, n, binding]", callNames(
        "<binding.ws uri='http://h/u' wsdlElement='e#port' name='n'/>"
      + "<binding.ws wsdlElement='e#port' name='n'/>"
      + "<binding.ws name='n'/>"
      + "<binding.ws/>").toString());
  }
}
