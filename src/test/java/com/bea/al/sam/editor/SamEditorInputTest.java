/*
 * Checks that editor inputs for the same project and composite compare and hash as equal, and what
 * saveState writes to a memento.
 */
package com.bea.al.sam.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.XMLMemento;
import org.junit.Test;

/**
 * The project editor's input: which inputs share an editor tab, and what is kept for a restart.
 */
public class SamEditorInputTest
{
  /**
   * Stub project whose getName answers shop and hashCode answers 7; any other method answers null.
   */
  private static final IProject SHOP = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
      new Class<?>[] { IProject.class }, (proxy, method, args) -> "getName".equals(method.getName()) ? "shop" : "hashCode".equals(method.getName()) ? 7 : null);

  /**
   * Builds a fresh input on each call, so the asserts compare distinct objects.
   */
  private static SamEditorInput input(String compositeName)
  {
    SamEditorInput input = new SamEditorInput(SHOP);
    input.setCompositeName(compositeName);
    return input;
  }

  @Test
  public void aCompositeOpenedOnItsOwnGetsAnotherTabThanItsProject()
  {
    assertEquals(input("Payment"), input("Payment"));
    assertTrue(new HashSet<SamEditorInput>(Arrays.asList(input("Payment"))).contains(input("Payment")));
    // A null composite name, meaning the whole project, is not equal to one naming a composite.
    assertFalse(input(null).equals(input("Payment")));
  }

  @Test
  public void restartKeepsProjectAndCompositeButNoEmptyCompositeName()
  {
    XMLMemento memento = XMLMemento.createWriteRoot("editor");
    SamEditorInputFactory.saveState(memento, input("Payment"));
    assertEquals("shop", memento.getString("project"));
    assertEquals("Payment", memento.getString("composite"));

    memento = XMLMemento.createWriteRoot("editor");
    // An empty composite name writes no composite key, so reading it back gives null.
    SamEditorInputFactory.saveState(memento, input(""));
    assertNull(memento.getString("composite"));
  }
}
