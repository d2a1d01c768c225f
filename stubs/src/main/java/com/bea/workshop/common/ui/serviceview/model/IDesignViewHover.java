/* Stand-in for the maker's service-view model interface IDesignViewHover (not available): the hover shown
   for an element of the service view. */
package com.bea.workshop.common.ui.serviceview.model;

import org.eclipse.jface.text.IInformationControlCreator;

public interface IDesignViewHover {

    IInformationControlCreator getHoverControlCreator();

    String getHoverInfo();
}
