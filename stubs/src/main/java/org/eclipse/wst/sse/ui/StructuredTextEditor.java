/* Stand-in for the web tools' structured text editor (not available here): a plain text editor
 * that also hands out its text viewer and, as the real one did, answers an Outline page (the tree
 * of the document's XML elements; choosing one selects it in the text) and a Properties page (the
 * attributes of the element at the cursor, or of the element chosen in the Outline). */
package org.eclipse.wst.sse.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class StructuredTextEditor extends TextEditor
{
    private static final Pattern ATTRIBUTE = Pattern.compile( "([\\w:.-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')" );

    private static final Pattern ELEMENT_NAME = Pattern.compile( "^[^\\s/>]+" );

    private ContentOutlinePage _outlinePage;

    private PropertySheetPage _propertySheetPage;

    /**
     * The editor's source viewer; null until the editor's control has been created.
     */
    public ISourceViewer getTextViewer()
    {
        return getSourceViewer();
    }

    public Object getAdapter( Class adapter )
    {
        if( adapter == IContentOutlinePage.class )
        {
            if( _outlinePage == null )
            {
                _outlinePage = new XmlOutlinePage();
            }
            return _outlinePage;
        }
        if( adapter == IPropertySheetPage.class )
        {
            if( _propertySheetPage == null )
            {
                _propertySheetPage = new XmlPropertySheetPage();
            }
            return _propertySheetPage;
        }
        return super.getAdapter( adapter );
    }

    /**
     * @return the element tree of the document, under a root node standing for the document
     */
    private XmlNode parseDocument()
    {
        IDocument document = getDocumentProvider() == null ? null
            : getDocumentProvider().getDocument( getEditorInput() );
        return parse( document == null ? "" : document.get() );
    }

    /**
     * Reads the elements of XML text with their places in it, skipping comments, CDATA, processing
     * instructions and declarations.
     */
    static XmlNode parse( String text )
    {
        XmlNode root = new XmlNode( null, "#document", 0 );
        root._end = text.length();
        XmlNode current = root;
        int i = 0;
        int lt;
        while( ( lt = text.indexOf( '<', i ) ) >= 0 )
        {
            if( text.startsWith( "<!--", lt ) )
            {
                i = skipPast( text, "-->", lt );
            }
            else if( text.startsWith( "<![CDATA[", lt ) )
            {
                i = skipPast( text, "]]>", lt );
            }
            else if( text.startsWith( "<?", lt ) || text.startsWith( "<!", lt ) )
            {
                i = skipPast( text, ">", lt );
            }
            else if( text.startsWith( "</", lt ) )
            {
                i = skipPast( text, ">", lt );
                current._end = i;
                if( current._parent != null )
                {
                    current = current._parent;
                }
            }
            else
            {
                int gt = tagEnd( text, lt );
                String tag = text.substring( lt + 1, Math.max( lt + 1, gt - 1 ) );
                Matcher name = ELEMENT_NAME.matcher( tag );
                XmlNode node = new XmlNode( current, name.find() ? name.group() : "?", lt );
                Matcher m = ATTRIBUTE.matcher( tag );
                while( m.find() )
                {
                    node._attributes.put( m.group( 1 ), m.group( 3 ) != null ? m.group( 3 ) : m.group( 4 ) );
                }
                node._end = gt;
                current._children.add( node );
                if( !tag.endsWith( "/" ) )
                {
                    current = node;
                }
                i = gt;
            }
        }
        return root;
    }

    private static int skipPast( String text, String end, int from )
    {
        int at = text.indexOf( end, from );
        return at < 0 ? text.length() : at + end.length();
    }

    /**
     * @return the offset just past the '>' that closes the tag starting at lt (quotes respected)
     */
    private static int tagEnd( String text, int lt )
    {
        char quote = 0;
        for( int i = lt + 1; i < text.length(); i++ )
        {
            char c = text.charAt( i );
            if( quote != 0 )
            {
                if( c == quote )
                {
                    quote = 0;
                }
            }
            else if( c == '"' || c == '\'' )
            {
                quote = c;
            }
            else if( c == '>' )
            {
                return i + 1;
            }
        }
        return text.length();
    }

    /**
     * An element of the document: its name, attributes, children and the span of text it covers.
     * As a property source it shows its attributes.
     */
    static final class XmlNode implements IPropertySource
    {
        final XmlNode _parent;
        final String _name;
        final int _start;
        int _end;
        final Map<String, String> _attributes = new LinkedHashMap<String, String>();
        final List<XmlNode> _children = new ArrayList<XmlNode>();

        XmlNode( XmlNode parent, String name, int start )
        {
            _parent = parent;
            _name = name;
            _start = start;
        }

        /**
         * @return the innermost element whose text holds the offset, or this one
         */
        XmlNode nodeAt( int offset )
        {
            for( XmlNode child : _children )
            {
                if( child._start <= offset && offset < child._end )
                {
                    return child.nodeAt( offset );
                }
            }
            return this;
        }

        public String toString()
        {
            String name = _attributes.get( "name" );
            return name == null ? _name : _name + " " + name;
        }

        public Object getEditableValue()
        {
            return this;
        }

        public IPropertyDescriptor[] getPropertyDescriptors()
        {
            List<IPropertyDescriptor> descriptors = new ArrayList<IPropertyDescriptor>();
            for( String attribute : _attributes.keySet() )
            {
                descriptors.add( new PropertyDescriptor( attribute, attribute ) );
            }
            return descriptors.toArray( new IPropertyDescriptor[descriptors.size()] );
        }

        public Object getPropertyValue( Object id )
        {
            return _attributes.get( id );
        }

        public boolean isPropertySet( Object id )
        {
            return false;
        }

        public void resetPropertyValue( Object id )
        {
        }

        public void setPropertyValue( Object id, Object value )
        {
        }
    }

    /**
     * The Outline page: the element tree; choosing an element selects its text.
     */
    private final class XmlOutlinePage extends ContentOutlinePage
    {
        public void createControl( Composite parent )
        {
            super.createControl( parent );
            TreeViewer viewer = getTreeViewer();
            viewer.setContentProvider( new ITreeContentProvider()
            {
                public Object[] getElements( Object input )
                {
                    return ( (XmlNode) input )._children.toArray();
                }

                public Object[] getChildren( Object element )
                {
                    return ( (XmlNode) element )._children.toArray();
                }

                public Object getParent( Object element )
                {
                    return ( (XmlNode) element )._parent;
                }

                public boolean hasChildren( Object element )
                {
                    return !( (XmlNode) element )._children.isEmpty();
                }

                public void dispose()
                {
                }

                public void inputChanged( Viewer v, Object oldInput, Object newInput )
                {
                }
            } );
            viewer.setLabelProvider( new LabelProvider() );
            viewer.setInput( parseDocument() );
            viewer.expandToLevel( 2 );
        }

        /**
         * Passes on only the tree's own selections (not the editor's, which reach it too) and
         * selects the chosen element in the text.
         */
        public void selectionChanged( SelectionChangedEvent event )
        {
            if( event.getSource() != getTreeViewer() )
            {
                return;
            }
            super.selectionChanged( event );
            Object first = ( (IStructuredSelection) event.getSelection() ).getFirstElement();
            if( first instanceof XmlNode )
            {
                XmlNode node = (XmlNode) first;
                selectAndReveal( node._start, node._end - node._start );
            }
        }
    }

    /**
     * The Properties page: a text selection in this editor shows the element around the cursor.
     */
    private final class XmlPropertySheetPage extends PropertySheetPage
    {
        public void selectionChanged( IWorkbenchPart part, ISelection selection )
        {
            if( selection instanceof ITextSelection )
            {
                XmlNode node = parseDocument().nodeAt( ( (ITextSelection) selection ).getOffset() );
                selection = node._parent == null ? StructuredSelection.EMPTY : new StructuredSelection( node );
            }
            super.selectionChanged( part, selection );
        }
    }
}
