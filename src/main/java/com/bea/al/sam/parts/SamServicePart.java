/*
 * Base edit part for service nodes, which only start connections. Outgoing connections come from
 * the service model, incoming ones are always empty, and the XML text comes from the service.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SamService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;

public abstract class SamServicePart extends SamNodePart implements XmlProvider {
	
    public SamServicePart(SamService service, IGraphEditor samEditor) {
        super(service, samEditor);
   }

	public SamService getSamService() {
		return (SamService)super.getModel(); 
	}

	/**
	 * Each connection returned here leaves this node at the right-side anchor defined in
	 * SamNodePart.
	 */
	public List getModelSourceConnections() {
		return getSamService().getOutConnections();
	}
	
	/**
	 * Returns a new empty list on each call.
	 */
	public List getModelTargetConnections() {
		return new ArrayList();
	}
	
	public void buildContextMenu(IMenuManager menuMgr) {

	}
	
    public String getXmlText() {
    	return getSamService().getXml();
  	}

}
