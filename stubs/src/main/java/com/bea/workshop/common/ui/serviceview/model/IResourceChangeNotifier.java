/* Stand-in for the maker's service-view model interface IResourceChangeNotifier (not available): callback
   registered with a top-level service to hear about resource changes; the code here only passes it along. */
package com.bea.workshop.common.ui.serviceview.model;

public interface IResourceChangeNotifier {
}
