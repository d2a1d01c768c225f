/*
 * Builds one composite with components Orders and Pricing and checks the wires SAMComposite makes:
 * promotions in both directions, targets between components, and unresolved placeholders for
 * references left without a wire. Each test finds nodes by name and checks identity with
 * assertSame, so a wire must point at the very node the composite lists.
 */
package com.bea.al.sam.model;

import static com.bea.al.sam.model.AssemblyFixture.SCA;
import static com.bea.al.sam.model.AssemblyFixture.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bea.al.common.views.graph.model.AbstractGraphLinkElement;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wires SAMComposite draws for one composite read through the sync model.
 */
public class SAMCompositeWiringTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private SAMComposite composite;

  @Before
  public void readComposite() throws Exception
  {
    // Ledger/LedgerService names a component this composite lacks; self targets a service of its
    // own component; audit has neither target nor promotion.
    SamModel model = AssemblyFixture.read(folder.getRoot(),
        "<composite " + SCA + " name='Order'>"
      + " <service name='OrderService' promote='Orders/OrderService'/>"
      + " <reference name='StockReference' promote='Orders/stock'/>"
      + " <reference name='LedgerReference' target='Ledger/LedgerService'/>"
      + " <component name='Orders'>"
      + "  <service name='OrderService'/>"
      + "  <reference name='pricing' target='Pricing/PriceService'/>"
      + "  <reference name='stock'/>"
      + "  <reference name='audit'/>"
      + "  <reference name='self' target='Orders/OrderService'/>"
      + " </component>"
      + " <component name='Pricing'><service name='PriceService'/></component>"
      + "</composite>");
    composite = model.getCurrentSamComposite();
  }

  private SamComponent component(String name)
  {
    return named(composite.getComponents(), name);
  }

  /**
   * Fails unless there is exactly one link, then returns it.
   */
  private static AbstractGraphLinkElement onlyLink(List<AbstractGraphLinkElement> links)
  {
    assertEquals(1, links.size());
    return links.get(0);
  }

  @Test
  public void compositeServiceIsWiredToTheComponentServiceItPromotes()
  {
    SamService promoted = named(component("Orders").getServices(), "OrderService");
    AbstractGraphLinkElement wire = onlyLink(named(composite.getCompositeServices(), "OrderService").getOutConnections());
    // Follows OrderService's promote value Orders/OrderService to the component's service node.
    assertSame(promoted, wire.getDestinationElement());
  }

  @Test
  public void componentReferenceIsWiredByItsTargetToAnotherComponentsService()
  {
    SamService priceService = named(component("Pricing").getServices(), "PriceService");
    AbstractGraphLinkElement wire = onlyLink(named(component("Orders").getReferences(), "pricing").getOutConnections());
    // The target Pricing/PriceService resolves to the Pricing component's service.
    assertSame(priceService, wire.getDestinationElement());
  }

  @Test
  public void wireWhoseTargetLiesInTheSameComponentIsNotDrawn()
  {
    SamReference self = named(component("Orders").getReferences(), "self");
    SamService ownService = named(component("Orders").getServices(), "OrderService");
    AbstractGraphLinkElement link = onlyLink(self.getOutConnections());
    // The target Orders/OrderService exists, but since it lies in Orders itself the single link
    // goes to an unresolved placeholder instead.
    assertTrue(((SamReference) link.getDestinationElement()).isUnresolved());
    // the own service is reached only by the composite service's promote wire
    assertSame(named(composite.getCompositeServices(), "OrderService"), onlyLink(ownService.getInConnections()).getSourceElement());
  }

  @Test
  public void componentReferencePromotedByACompositeReferenceIsWiredToIt()
  {
    SamReference compositeReference = named(composite.getCompositeReferences(), "StockReference");
    AbstractGraphLinkElement wire = onlyLink(named(component("Orders").getReferences(), "stock").getOutConnections());
    // The wire runs from the component reference to the composite reference StockReference, whose
    // promote names Orders/stock.
    assertSame(compositeReference, wire.getDestinationElement());
  }

  @Test
  public void componentReferenceWithNoWireGetsAnUnresolvedPlaceholder()
  {
    SamReference audit = named(component("Orders").getReferences(), "audit");
    SamReference placeholder = (SamReference) onlyLink(audit.getOutConnections()).getDestinationElement();
    assertTrue(placeholder.isUnresolved());
    // The placeholder wraps the same SCA reference as audit and is listed among the unresolved
    // references only.
    assertSame(audit.getSCAReference(), placeholder.getSCAReference());
    assertTrue(composite.getUnresolvedReferences().contains(placeholder));
    assertFalse(composite.getCompositeReferences().contains(placeholder));
    // pricing, stock, audit and self: only audit and self are left without a wire
    assertEquals(2, composite.getUnresolvedReferences().size());
  }

  @Test
  public void compositeReferenceIsUnresolvedUntilItHasATarget()
  {
    // StockReference only promotes and has no target, so it counts as unresolved; LedgerReference
    // has a target and is resolved even though no Ledger component exists.
    assertTrue(named(composite.getCompositeReferences(), "StockReference").isUnresolved());
    assertFalse(named(composite.getCompositeReferences(), "LedgerReference").isUnresolved());
  }
}
