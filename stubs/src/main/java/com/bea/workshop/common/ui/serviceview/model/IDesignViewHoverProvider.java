/* Stand-in for the maker's service-view model interface IDesignViewHoverProvider (not available): supplies
   the hovers of an element (obtained through getAdapter). */
package com.bea.workshop.common.ui.serviceview.model;

public interface IDesignViewHoverProvider {

    IDesignViewHover getHover();
}
