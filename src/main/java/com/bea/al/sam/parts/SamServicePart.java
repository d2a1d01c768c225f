package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SamService2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;

public abstract class SamServicePart extends SamNodePart implements XmlProvider {
	
    public SamServicePart(SamService2 service, IGraphEditor samEditor) {
        super(service, samEditor);
   }

	public SamService2 getSamService() {
		return (SamService2)super.getModel(); 
	}

	/**
	 * Mirror of SamReferencePart: a service only has outgoing connections, taken from the model,
	 * and never receives any.
	 */
	public List getModelSourceConnections() {
		return getSamService().getOutConnections();
	}
	
	public List getModelTargetConnections() {
		return new ArrayList();
	}
	
	public void buildContextMenu(IMenuManager menuMgr) {

	}
	
    public String getXmlText() {
    	return getSamService().getXml();
  	}

}
