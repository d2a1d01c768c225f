/*
 * Checks ObjectUtil's null-safe equality and its ordering, including case-insensitive strings and
 * the case where only one side is Comparable.
 */
package com.bea.al.sam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectUtilTest
{
  @Test
  public void equalObjectsIsNullSafeAndIgnoresCaseOnlyForStrings()
  {
    assertTrue(ObjectUtil.equalObjects(null, null));
    assertFalse(ObjectUtil.equalObjects(null, "a"));
    assertFalse(ObjectUtil.equalObjects("Order", "ORDER"));
    assertTrue(ObjectUtil.equalObjects("Order", "ORDER", true));
    // Even with case ignored, a StringBuilder holding "a" is not equal to "A".
    assertFalse(ObjectUtil.equalObjects(new StringBuilder("a"), "A", true));
  }

  @Test
  public void compareToReadsFromTheFirstObjectsSide()
  {
    // Ignoring case, "a" sorts before "B". Case-sensitively, 'a' (97) comes after 'B' (66), so the
    // sign flips.
    assertTrue(ObjectUtil.compareTo("a", "B", true) < 0);
    assertTrue(ObjectUtil.compareTo("a", "B", false) > 0);
    assertTrue(ObjectUtil.compareTo(1, 2, false) < 0);
    // only the second is Comparable: its result is negated
    assertEquals(-1, Integer.signum(ObjectUtil.compareTo(new Object()
    {
    }, new Comparable<Object>()
    {
      public int compareTo(Object o)
      {
        return 5;
      }
    }, false)));
  }

  @Test(expected = ClassCastException.class)
  public void compareToRejectsTwoObjectsThatAreNotComparable()
  {
    ObjectUtil.compareTo(new Object(), new Object(), false);
  }
}
