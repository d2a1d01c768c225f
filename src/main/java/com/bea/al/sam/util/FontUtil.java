/*
 * Keeps one shared SWT font registry, filled by initialize with fonts under three symbolic label
 * names and read through getFont; initialize must run before getFont.
 */
package com.bea.al.sam.util;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class FontUtil
{

  static FontRegistry sFontReg;

  public static void initialize(Display display)
  {
    // Later calls keep the first registry and its display.
    if (sFontReg != null)
      return;
    sFontReg = new FontRegistry(display);
    sFontReg.put("service-label", new FontData[] { new FontData("tahoma", 7, SWT.NORMAL) });
    sFontReg.put("component-label", new FontData[] { new FontData("tahoma", 8, SWT.BOLD) });
    sFontReg.put("composite-label", new FontData[] { new FontData("tahoma", 8, SWT.BOLD) });
  }

  public static Font getFont(String symbolicName)
  {
    return sFontReg.get(symbolicName);
  }

}
