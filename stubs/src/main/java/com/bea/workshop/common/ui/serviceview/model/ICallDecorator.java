/* Stand-in for the maker's service-view model interface ICallDecorator (not available): a decoration
   attached to a call; the code here only passes lists of them around. */
package com.bea.workshop.common.ui.serviceview.model;

public interface ICallDecorator {
}
