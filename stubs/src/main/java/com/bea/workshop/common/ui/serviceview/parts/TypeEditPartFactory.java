/* Stand-in for the maker's service-view class TypeEditPartFactory (not available): the base of a GEF
   factory that makes the service-view edit parts; the plug-in's subclass makes every part itself. */
package com.bea.workshop.common.ui.serviceview.parts;

import org.eclipse.gef.EditPartFactory;

public abstract class TypeEditPartFactory implements EditPartFactory {
}
