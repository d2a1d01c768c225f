/* Stand-in for the web tools' structured text editor (not available here): a plain text editor
 * that also hands out its text viewer, an Outline page with the tree of the document's XML elements
 * and a Properties page. */
package org.eclipse.wst.sse.ui;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StructuredTextEditor extends TextEditor
{
    private ContentOutlinePage _outlinePage;

    private PropertySheetPage _propertySheetPage;

    /**
     * The editor's source viewer; null until the editor's control has been created.
     */
    public ISourceViewer getTextViewer()
    {
        return getSourceViewer();
    }

    public <T> T getAdapter( Class<T> adapter )
    {
        if ( adapter == IContentOutlinePage.class )
        {
            if ( _outlinePage == null )
            {
                _outlinePage = new ElementOutlinePage();
            }
            return adapter.cast( _outlinePage );
        }
        if ( adapter == IPropertySheetPage.class )
        {
            if ( _propertySheetPage == null )
            {
                _propertySheetPage = new PropertySheetPage();
            }
            return adapter.cast( _propertySheetPage );
        }
        return super.getAdapter( adapter );
    }

    /**
     * Shows the document's elements as a tree, each by its tag and name attribute, as read when
     * the page is made.
     */
    private class ElementOutlinePage extends ContentOutlinePage
    {
        public void createControl( Composite parent )
        {
            super.createControl( parent );
            TreeViewer viewer = getTreeViewer();
            viewer.setContentProvider( new ElementContentProvider() );
            viewer.setLabelProvider( new LabelProvider()
            {
                public String getText( Object element )
                {
                    Element e = (Element) element;
                    String name = e.getAttribute( "name" );
                    return name.length() == 0 ? e.getTagName() : e.getTagName() + " " + name;
                }
            } );
            viewer.setInput( getDocumentProvider().getDocument( getEditorInput() ).get() );
            viewer.expandToLevel( 2 );
        }
    }

    private static class ElementContentProvider implements ITreeContentProvider
    {
        public Object[] getElements( Object input )
        {
            try
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
                return new Object[] { factory.newDocumentBuilder()
                    .parse( new InputSource( new StringReader( (String) input ) ) ).getDocumentElement() };
            }
            catch ( Exception e )
            {
                return new Object[0];
            }
        }

        public Object[] getChildren( Object parent )
        {
            List<Element> children = new ArrayList<Element>();
            for ( Node n = ( (Node) parent ).getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if ( n instanceof Element )
                {
                    children.add( (Element) n );
                }
            }
            return children.toArray();
        }

        public Object getParent( Object element )
        {
            Node parent = ( (Node) element ).getParentNode();
            return parent instanceof Element ? parent : null;
        }

        public boolean hasChildren( Object element )
        {
            return getChildren( element ).length > 0;
        }
    }
}
