/*
 * Base edit part for reference nodes, which only receive connections. It reports no outgoing
 * connections, takes its incoming ones from the reference model, and returns the reference's XML
 * as its text.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.sam.model.SamReference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;

public abstract class SamReferencePart extends SamNodePart implements XmlProvider {
	
    public SamReferencePart(SamReference ref, IGraphEditor samEditor) {
        super(ref, samEditor);
   }

    public SamReference getSamReference() { 
    	return (SamReference)getModel(); 
    }

	
	/**
	 * Returns a new empty list on each call. As a result, the layout treats the node as
	 * unconnected only when the reference also has no incoming connections.
	 */
	public List getModelSourceConnections() {
		return new ArrayList();
	}
	
	public List getModelTargetConnections() 
	{
		return getSamReference().getInConnections();
	}
	
	public void buildContextMenu(IMenuManager menuMgr) {

	}
	
    public String getXmlText() 
    { 
    	return getSamReference().getXml();
  	}


}
