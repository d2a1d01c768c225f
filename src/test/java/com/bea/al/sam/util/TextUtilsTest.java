/*
 * Checks getShortName: it keeps the text after the last slash without a "_Ref" or "_Reference"
 * suffix. Input with a slash at either end comes back unchanged, and null gives null.
 */
package com.bea.al.sam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextUtilsTest
{
  @Test
  public void shortNameKeepsTheLastSegmentWithoutReferenceSuffix()
  {
    assertEquals("Foo", TextUtils.getShortName("a/b/Foo_Ref"));
    assertEquals("Foo", TextUtils.getShortName("Foo_Reference"));
    assertEquals("Foo", TextUtils.getShortName("Foo"));
    assertEquals("/Foo", TextUtils.getShortName("/Foo"));
    assertEquals("a/", TextUtils.getShortName("a/"));
    assertNull(TextUtils.getShortName(null));
  }
}
