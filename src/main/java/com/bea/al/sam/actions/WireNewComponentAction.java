/*
 * Collects a name for a new component and the existing node it should be wired to. The constructor
 * captures the current composite's components and an initial name; run opens a blocking selection
 * dialog whose area is rebuilt to place a name text box above the filtered list. Edits to the box
 * write straight back to the name field, and OK stores the chosen node. Callers then read
 * getComponentName and getSelection.
 */
package com.bea.al.sam.actions;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.sam.Activator;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamComponent;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamService;
import com.bea.workshop.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lets the user name a new component and indicate which component or service in the editor will be wired to it.
 */
public class WireNewComponentAction extends Action
{
    private List<AbstractGraphNodeElement> _upstreamElements = new ArrayList<AbstractGraphNodeElement>();

    private final SamModel _samModel;

    private AbstractGraphNodeElement _selection = null;

    /**
     * Updated on every keystroke in the name box, so after a cancelled run it still holds whatever
     * the user last typed.
     */
    private String _componentName = null;

    /**
     * Constructor
     */
    public WireNewComponentAction( SamModel model, String compName )
    {
        if (model == null)
        {
            throw new IllegalArgumentException( "The model cannot be null" );
        }
        _samModel = model;

        // The given name is stored in both branches; only the candidate list depends on whether a
        // composite exists.
        SAMComposite samComp = _samModel.getCurrentSamComposite();
        if (samComp != null)
        {
            _upstreamElements.addAll( samComp.getComponents() );
            _componentName = compName;
        }
        else
        {
            _componentName = compName;
        }
    }


    @Override
    public void run()
    {
        Display display = Display.getDefault();

        Shell shell = display.getActiveShell();

        /*
         * Adds a component name text box above the element list of the selection dialog.
         */
        ElementListSelectionDialog dlg = new ElementListSelectionDialog( shell, new WireComponentProxyLabelProvider() ) {
            /**
             * Overrides the dialog area so that the component name text box can be inserted.
             */
            @Override
            protected Control createDialogArea( Composite parent )
            {
                Composite contents = new Composite( parent, SWT.NONE );
                GridLayout layout = new GridLayout( 1, false );
                // Margins and spacing are given in dialog units and converted to pixels from the
                // current font, so the layout scales with font size.
                layout.marginHeight = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_MARGIN );
                layout.marginWidth = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN );
                layout.verticalSpacing = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_SPACING );
                layout.horizontalSpacing = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_SPACING );
                contents.setLayout( layout );
                contents.setLayoutData( new GridData( GridData.FILL_BOTH ) );
                applyDialogFont( contents );

                // The one-column layout stacks controls in creation order, so building the name
                // row first puts it above the message, filter and list, which must keep this
                // order.
                buildComponentNameRow( contents );

                createMessageArea( contents );
                createFilterText( contents );
                createFilteredList( contents );

                // setElements is called before open, but the list widget exists only now, so the
                // elements are pushed into it here.
                setListElements( _upstreamElements.toArray() );
                // Restores any initial selection on the freshly created list.
                setSelection( getInitialElementSelections().toArray() );

                return contents;
            }


            private void buildComponentNameRow( Composite contents )
            {
                Composite c = new Composite( contents, SWT.NONE );
                c.setLayout( new GridLayout( 2, false ) );
                GridData gd = new GridData();
                gd.grabExcessHorizontalSpace = true;
                gd.horizontalAlignment = GridData.FILL; // go ahead - take space.
                c.setLayoutData( gd );

                Label l = new Label( c, SWT.NONE );
                l.setText( "Component Name" );
                final Text componentNameText = new Text( c, SWT.BORDER );
                // The guard keeps an empty name from being put into the box, and SWT's
                // Text.setText rejects a null argument.
                if (!StringUtil.isEmpty( _componentName ))
                {

                    componentNameText.setText( _componentName );
                }

                gd = new GridData();
                gd.grabExcessHorizontalSpace = true;
                gd.horizontalAlignment = GridData.FILL; // go ahead - take space.
                componentNameText.setLayoutData( gd );

                // Copying the text on each modification means the value survives after the dialog
                // disposes the widget.
                componentNameText.addModifyListener( new ModifyListener() {
                    public void modifyText( ModifyEvent e )
                    {
                        _componentName = componentNameText.getText();

                    }
                } );
            }
        };
        dlg.setBlockOnOpen( true );
        dlg.setAllowDuplicates( false );

        setDialogMessages( dlg );

        // Stored by the dialog and used when createDialogArea calls setListElements during open.
        dlg.setElements( _upstreamElements.toArray() );

        if (dlg.open() == Window.OK)
        {
            Object selection = dlg.getFirstResult();
            // A cancelled dialog skips this block, so _selection keeps its earlier value, null on
            // the first run.
            assert selection instanceof AbstractGraphNodeElement;
            _selection = (AbstractGraphNodeElement) selection;
        }
    }


    /**
     * Returns the constructor's name or the last edited text, whether or not the dialog ended with
     * OK.
     */
    public String getComponentName()
    {
        return _componentName;
    }


    public AbstractGraphNodeElement getSelection()
    {
        return _selection;
    }


    /**
     * Same prompts as the proxy action except that they refer to the new component and the title
     * is "New Component".
     */
    protected void setDialogMessages( ElementListSelectionDialog dlg )
    {
        dlg.setMessage( "Enter the name of the component or service that will be wired to the new component" );
        dlg.setEmptyListMessage( "There are no components or services that can be wired to the new component" );
        dlg.setTitle( "New Component" );
        dlg.setEmptySelectionMessage( "Enter the name of the component or service" );
    }

    /**
     * This label provider provides badged icons for components and services and the getText method returns the
     * unqualified name.
     */
    public static class WireComponentProxyLabelProvider implements ILabelProvider
    {

        public WireComponentProxyLabelProvider()
        {
        }


        /*
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void addListener( ILabelProviderListener listener )
        {
        }


        /*
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
         */
        public void dispose()
        {
        }


        /*
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
         */
        public boolean isLabelProperty( Object element, String property )
        {
            return false;
        }


        /*
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void removeListener( ILabelProviderListener listener )
        {
        }


        /*
         * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
         */
        public Image getImage( Object element )
        {
            // Components get the component badge and services the service badge; any other element
            // has no image.
            if (element instanceof SamComponent)
            {
                return Activator.Images.COMPONENT_BADGE_IMAGE.getImage();
            }
            else if (element instanceof SamService)
            {
                return Activator.Images.SERVICE_BADGE_IMAGE.getImage();
            }
            else
            {
                assert false : "Cannot handle object of type: " + element;
            }

            return null;
        }


        /*
         * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
         */
        public String getText( Object element )
        {
            // Any graph node is labelled by its unqualified name, which is also what the dialog's
            // filter text matches.
            if (element instanceof AbstractGraphNodeElement)
            {
                return ((AbstractGraphNodeElement) element).getUnqualifiedName();
            }
            else
            {
                // When assertions are disabled this branch returns null for non-graph elements
                // instead of failing.
                assert false : "Cannot handle object of type: " + element;
            }
            return null;
        }
    }
}
