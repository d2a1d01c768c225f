/*
 * Builds layout nodes for two component boxes through SamComponentPart and checks their width,
 * height and row constraint.
 */
package com.bea.al.sam.model;

import static com.bea.al.sam.model.AssemblyFixture.SCA;
import static com.bea.al.sam.model.AssemblyFixture.named;
import static org.junit.Assert.assertEquals;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.parts.SamComponentPart;

import java.lang.reflect.Proxy;

import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.Subgraph;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The layout nodes the graph editor makes for component boxes: their size and their row.
 */
public class SamBoxLayoutNodeTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Stub editor whose every method answers null.
   */
  private static final IGraphEditor EDITOR = (IGraphEditor) Proxy.newProxyInstance(
      IGraphEditor.class.getClassLoader(), new Class<?>[] { IGraphEditor.class }, (proxy, method, args) -> null);

  private Node nodeOf(SAMComposite composite, String component)
  {
    // The node is made under a fresh Subgraph with no parent.
    return new SamComponentPart(named(composite.getComponents(), component), EDITOR)
        .newNodeForEditPart(new Subgraph(null));
  }

  @Test
  public void boxGrowsNineForEachPortBeyondFourInItsLongerColumnAndLonelyBoxesGetAFarRow() throws Exception
  {
    SAMComposite composite = AssemblyFixture.read(folder.getRoot(),
        "<composite " + SCA + " name='Shop'>"
      + " <component name='Front'><service name='S'/>"
      + "  <reference name='a'/><reference name='b'/><reference name='c'/>"
      + "  <reference name='d'/><reference name='e'/><reference name='f'/></component>"
      + " <component name='Idle'/>"
      + "</composite>").getCurrentSamComposite();

    Node front = nodeOf(composite, "Front");
    assertEquals(90, front.width);
    // Front has one service and six references; its longer column is six, two beyond four, so 90 +
    // 2 * 9 = 108.
    assertEquals(90 + 2 * 9, front.height);
    assertEquals(2, front.getRowConstraint());

    // Idle has no ports, so it keeps the base height of 90 and gets row 100.
    Node idle = nodeOf(composite, "Idle");
    assertEquals(90, idle.height);
    assertEquals(100, idle.getRowConstraint());
  }
}
