/*
 * Asks the user to pick one node from the current composite to wire to a component proxy, and
 * keeps the choice for the caller. The candidate list is captured once in the constructor; run
 * shows a blocking filtered list dialog over those candidates, labelled by the nested provider.
 * After run returns, callers read getSelection, which stays null unless the dialog ended with OK.
 */
package com.bea.al.sam.actions;

import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.sam.Activator;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamComponent;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lets the user indicate which component or service in the editor will be wired to the component proxy.
 */
public class WireComponentProxyAction extends Action
{
    /**
     * Filled only in the constructor, so components added to the composite afterwards do not
     * appear until a new action is created.
     */
    private List<AbstractGraphNodeElement> _upstreamElements = new ArrayList<AbstractGraphNodeElement>();

    private final SamModel _samModel;

    /**
     * Null until a run ends with OK; a cancelled run leaves the previous value unchanged.
     */
    private AbstractGraphNodeElement _selection = null;

    /**
     * Constructor
     */
    public WireComponentProxyAction( SamModel model )
    {
        if (model == null)
        {
            throw new IllegalArgumentException( "The model cannot be null" );
        }
        _samModel = model;

        // When there is no current composite the list stays empty and the dialog shows its
        // empty-list message.
        SAMComposite samComp = _samModel.getCurrentSamComposite();
        if (samComp != null)
        {
            // Only the composite's components are added here, so the service branch of the label
            // provider is reached only if getComponents returns SamService instances.
            _upstreamElements.addAll( samComp.getComponents() );
        }
    }


    @Override
    public void run()
    {
        Display display = Display.getDefault();

        Shell shell = display.getActiveShell();

        ElementListSelectionDialog dlg = new ElementListSelectionDialog( shell, new WireComponentProxyLabelProvider() );
        // Blocking makes open() return only after the dialog closes, so the result can be read
        // right after it.
        dlg.setBlockOnOpen( true );
        // Entries the filtered list considers duplicates are shown once rather than repeated.
        dlg.setAllowDuplicates( false );

        setDialogMessages( dlg );

        dlg.setElements( _upstreamElements.toArray() );

        if (dlg.open() == Window.OK)
        {
            // Only the first result is taken, since the dialog is used for a single choice.
            Object selection = dlg.getFirstResult();
            assert selection instanceof AbstractGraphNodeElement;
            _selection = (AbstractGraphNodeElement) selection;
        }
    }


    public AbstractGraphNodeElement getSelection()
    {
        return _selection;
    }


    /**
     * Protected so a subclass can replace the title and prompts while reusing run.
     */
    protected void setDialogMessages( ElementListSelectionDialog dlg )
    {
        dlg.setMessage( "Enter the name of the component or service that will be wired to the component proxy" );
        dlg.setEmptyListMessage( "There are no components or services that can be wired to the component proxy" );
        dlg.setTitle( "Wire Component Proxy" );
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
            // Labels never change for an element, so no property change requires relabeling and
            // the listener methods above store nothing.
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
                // With assertions disabled an unexpected element falls through and gets no image.
                assert false : "Cannot handle object of type: " + element;
            }

            return null;
        }


        /*
         * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
         */
        public String getText( Object element )
        {
            if (element instanceof AbstractGraphNodeElement)
            {
                // The unqualified name is both the shown label and the text the dialog's filter
                // matches against.
                return ((AbstractGraphNodeElement) element).getUnqualifiedName();
            }
            else
            {
                assert false : "Cannot handle object of type: " + element;
            }
            return null;
        }
    }
}
