/*
 * Checks that reading two composites into one group links a composite reference to the
 * composite-level service its target names as "Composite/Service". A reference whose target names
 * no such service gets no link.
 */
package com.bea.al.sam.model;

import static com.bea.al.sam.model.AssemblyFixture.SCA;
import static com.bea.al.sam.model.AssemblyFixture.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The links between composites, and which composite a model shows.
 */
public class SamGroupCompositesTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * StockReference's target exists in STOCK, but Stock has no NoSuchService, so MailReference
   * should stay unconnected.
   */
  private static final String ORDER = "<composite " + SCA + " name='Order'>"
    + " <reference name='StockReference' target='Stock/StockService'/>"
    + " <reference name='MailReference' target='Stock/NoSuchService'/>"
    + "</composite>";

  /**
   * The target is the composite's own StockService, which promotes Store's service, not the
   * component service itself.
   */
  private static final String STOCK = "<composite " + SCA + " name='Stock'>"
    + " <service name='StockService' promote='Store'/>"
    + " <component name='Store'><service name='StoreService'/></component>"
    + "</composite>";

  @Test
  public void compositesAreLinkedByACompositeReferencesTarget() throws Exception
  {
    SamGroupComposites group = AssemblyFixture.read(folder.getRoot(), ORDER, STOCK).getSamGroupComposites();
    SamGroupComposite order = named(group.getSamGroupComposites(), "Order");
    SamGroupComposite stock = named(group.getSamGroupComposites(), "Stock");

    SamReference reference = named(order.getReferences(), "StockReference");
    assertEquals(1, reference.getOutConnections().size());
    // assertSame requires the connection to end at the very service object the group holds, not an
    // equal copy.
    assertSame(named(stock.getServices(), "StockService"), reference.getOutConnections().get(0).getDestinationElement());
    assertTrue(named(order.getReferences(), "MailReference").getOutConnections().isEmpty());
  }
}
