package com.bea.al.sam.parts;

/**
 * Interface used to identify graph element edit parts that have an associated
 * xml snippet.
 * 
 */
public interface XmlProvider {
	
	/**
	 * Returns the XML snippet for the element behind this edit part.
	 */
	public String getXmlText();
}
