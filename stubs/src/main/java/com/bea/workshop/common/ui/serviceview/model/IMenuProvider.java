/* Stand-in for the maker's service-view model interface IMenuProvider (not available): contributes context
   menu entries for an element (obtained through getAdapter). */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.jface.action.IMenuManager;

public interface IMenuProvider {

    void buildContextMenu(IMenuManager menuManager);
}
