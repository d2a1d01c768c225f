/* Stand-in for the maker's palette interface IPalette (not available): the palette that palette
   contributors add categories to; the code here only passes it to PaletteContributor. */
package com.bea.workshop.common.ui.palette;

public interface IPalette {
}
