/* Stand-in for the maker's record of one unresolved reference and its candidate repository
 * services (not available). The code only passes it around. */
package com.bea.al.common.views.aler.widgets;

public class ResolveReferenceInfo
{
}
