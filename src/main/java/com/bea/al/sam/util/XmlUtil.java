package com.bea.al.sam.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtil
{
  /**
   * Parses an XML snippet and returns its root element. A DOCTYPE in the text is accepted, but its
   * DTD is never read.
   */
  public static Element parseWithoutDocType( String xml ) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware( true );
    factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
    DocumentBuilder builder = factory.newDocumentBuilder();
    builder.setEntityResolver( new EntityResolver()
    {
      public InputSource resolveEntity( String publicId, String systemId )
      {
        return new InputSource( new StringReader( "" ) );
      }
    } );
    return builder.parse( new InputSource( new StringReader( xml ) ) ).getDocumentElement();
  }
}
