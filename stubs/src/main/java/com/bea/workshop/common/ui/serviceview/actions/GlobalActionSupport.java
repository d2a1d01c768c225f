/* Stand-in for the maker's service-view class GlobalActionSupport (not available): the editor-wide action
   support handed to a top-level service; the code here only passes it along. */
package com.bea.workshop.common.ui.serviceview.actions;

public class GlobalActionSupport {
}
