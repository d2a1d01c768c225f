/* Stand-in for the maker's service-view edit part MethodEditPart (not available): GEF edit part for one
   call (ICall) in the service view; its grandparent is the part of the service that owns the call (the call
   list's part lies between them). The subclass makes the figure. */
package com.bea.workshop.common.ui.serviceview.parts;

public abstract class MethodEditPart extends ServiceViewEditPart {
}
