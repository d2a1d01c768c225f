/* Stand-in for the maker's service-view model interface IServiceChangeNotifier (not available): callback
   registered with a service description to hear about changes; the code here only passes it along. */
package com.bea.workshop.common.ui.serviceview.model;

public interface IServiceChangeNotifier {
}
