/*
 * Reads small composites through AssemblyFixture and checks what the detail pane gets: the calls
 * of services and references in display order, the model's calls, components and variables for the
 * current composite, and a component's hover text.
 */
package com.bea.al.sam.model;

import static com.bea.al.sam.model.AssemblyFixture.SCA;
import static com.bea.al.sam.model.AssemblyFixture.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.workshop.common.ui.serviceview.model.ICall;
import com.bea.workshop.common.ui.serviceview.model.ICallList;
import com.bea.workshop.common.ui.serviceview.model.ICallListExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osoa.xmlns.sca.x10.Composite;

/**
 * What the detail pane below the graph lists for a component or composite, and the hover it shows.
 */
public class DetailPaneModelTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private SamModel read(String... composites) throws Exception
  {
    // A new folder per read, so files named c0, c1 and so on from different reads never mix.
    return AssemblyFixture.read(folder.newFolder(), composites);
  }

  private static List<String> sortedNames(ICallList list)
  {
    // Sorted on a copy with the list's own comparator, so the result is the order the pane shows
    // and the returned list stays untouched.
    List<ICall> calls = new ArrayList<ICall>(list.getCalls());
    Collections.sort(calls, list.getComparator());
    List<String> names = new ArrayList<String>();
    for (ICall call : calls)
      names.add(call.getName());
    return names;
  }

  @Test
  public void serviceListsItsInterfaceFirstThenItsBindingsByName() throws Exception
  {
    SAMComposite composite = read("<composite " + SCA + " name='C'><service name='S'>"
      + "<interface.java interface='z.Orders'/><binding.ws uri='http://h/b'/><binding.ws uri='http://h/a'/>"
      + "</service></composite>").getCurrentSamComposite();
    ICallList calls = named(composite.getCompositeServices(), "S").getCalls();
    // The bindings appear as b then a in the XML; sorting puts the interface first and orders the
    // bindings by their names, here the URIs.
    assertEquals("[z.Orders, http://h/a, http://h/b]", sortedNames(calls).toString());
  }

  @Test
  public void onlyAComponentsReferenceListsItsInterface() throws Exception
  {
    SAMComposite composite = read("<composite " + SCA + " name='C'>"
      + "<reference name='R' promote='K/r'><interface.java interface='a.Stock'/></reference>"
      + "<component name='K'><reference name='r'><interface.java interface='a.Stock'/></reference></component>"
      + "</composite>").getCurrentSamComposite();
    SamComponent component = named(composite.getComponents(), "K");
    assertEquals("[a.Stock]", sortedNames(named(component.getReferences(), "r").getCalls()).toString());
    // The composite reference R declares the same interface as r, yet its call list is null.
    assertNull(named(composite.getCompositeReferences(), "R").getCalls());
  }

  @Test
  public void compositeIsShownOnlyOnceOneIsCurrent() throws Exception
  {
    SamModel model = read("<composite " + SCA + " name='A'><service name='SA'/><reference name='RA'/>"
      + "<property name='PA' type='xs:int' xmlns:xs='http://www.w3.org/2001/XMLSchema'/></composite>",
      "<composite " + SCA + " name='B'><service name='SB'/></composite>");
    // With two composites and none set current, all three lists are null.
    assertNull(model.getCalls());
    assertNull(model.getComponents());
    assertNull(model.getVariables());
    model.setCurrentCompositeName("A");
    assertEquals("SA", ((ICallListExt) model.getCalls()).getCallGroups().get(0).getName());
    // The composite reference RA comes back as the first entry of the components list.
    assertEquals("RA", model.getComponents().getComponents().get(0).getName());
    assertEquals("PA", model.getVariables().getVariables().get(0).getLabel());
    // A copy of B renamed A replaces A; without calling setCurrentCompositeName again the calls
    // now show SB, so the current composite is looked up by name.
    Composite replacement = (Composite) model.getComposite("B").copy();
    replacement.setName("A");
    model.removeComposite(model.getComposite("A"));
    model.addComposite(replacement);
    assertEquals("SB", ((ICallListExt) model.getCalls()).getCallGroups().get(0).getName());
  }

  @Test
  public void componentHoverNamesItsImplementation() throws Exception
  {
    SAMComposite composite = read("<composite " + SCA + " name='C'><component name='K'>"
      + "<implementation.java class='a.b.KImpl'/></component></composite>").getCurrentSamComposite();
    // The hover text is the implementation element's name, a space, then attribute=value.
    assertEquals("implementation.java class=a.b.KImpl",
      named(composite.getComponents(), "K").getHover().getHoverInfo());
  }
}
