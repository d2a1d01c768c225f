/*
 * Adds a named, typed property to an SCA component through a dialog, then publishes the sync model
 * and refreshes the project. The action's run creates and opens the inner dialog, and it holds the
 * component the dialog writes into. The dialog builds three input rows and revalidates on each key
 * release in the two text fields. On OK it writes the entered values into a new property value on
 * the component's SCA element, publishes, and then closes.
 */
package com.bea.al.sam.actions;

import com.bea.al.core.util.Publisher;
import com.bea.al.sam.model.SamComponent;
import com.bea.al.sam.model.SamModel;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.ui.dialogs.StatusDialog;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osoa.xmlns.sca.x10.PropertyValue;

public class NewComponentPropertyAction extends Action
{
    /**
     * Target of every property added by this action; the constructor guarantees it is non-null, so
     * okPressed can dereference it without checking.
     */
    private final SamComponent _samComponent;

    /**
     * Constructor - The referenced SamComponent cannot be null.
     */
    public NewComponentPropertyAction( SamComponent samComp )
    {
        if (samComp == null)
        {
            throw new IllegalArgumentException( " The SamComponent cannot be null" );
        }

        _samComponent = samComp;
        setText( "New Property..." );
    }


    @Override
    public void run()
    {
        // create() must come before open() so the dialog area and its fields exist before the
        // window is shown.
        NewComponentPropertyDialog dlg = new NewComponentPropertyDialog();
        dlg.create();
        dlg.open();
    }


    /**
     * Dialog that asks for the name, type and multiplicity of a new component property.
     */
    private class NewComponentPropertyDialog extends StatusDialog
    {
        /**
         * Set to false only when a failure is reported, never by a passing check. Typing "a" into
         * the name field while the type is empty shows "The property type is required" as info;
         * each failure after that is shown as an error.
         */
        private boolean _initialValidation = true; // only indicate error on subsequent validations.

        private Text _propertyName;
        private Text _propertyType;
        private Combo _multiValued;

        /**
         * One listener instance is shared by the name and type fields, so a key release in either
         * one rechecks both.
         */
        private AttributeKeyListener _changeListener = new AttributeKeyListener();

        private NewComponentPropertyDialog()
        {
            super( "Add Component Property" );
        }


        /*
         * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
         */
        @Override
        protected Control createDialogArea( Composite parent )
        {
            Composite mainComposite = new Composite( parent, SWT.NONE );
            GridLayout gl = new GridLayout( 2, false );
            gl.marginHeight = 20;
            gl.marginWidth = 20;
            gl.verticalSpacing = 12;
            mainComposite.setLayout( gl );

            Label l = new Label( mainComposite, SWT.NONE );
            l.setText( "Property Name:" );
            _propertyName = new Text( mainComposite, SWT.BORDER );
            _propertyName.addKeyListener( _changeListener );
            GridData gd = new GridData();
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalAlignment = GridData.FILL; // go ahead - take space.
            gd.widthHint = 250;
            _propertyName.setLayoutData( gd );

            // property type - a QName string
            l = new Label( mainComposite, SWT.NONE );
            l.setText( "Property Type:" );
            _propertyType = new Text( mainComposite, SWT.BORDER );
            _propertyType.addKeyListener( _changeListener );
            gd = new GridData();
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalAlignment = GridData.FILL; // go ahead - take space.
            gd.widthHint = 250;
            _propertyType.setLayoutData( gd );

            // Multi-valued - 2 element drop down
            l = new Label( mainComposite, SWT.NONE );
            l.setText( "Multi-Valued:" );
            // READ_ONLY limits the choices to the two items set below, and no item is selected
            // initially, so the selection index is -1 until the user picks one.
            _multiValued = new Combo( mainComposite, SWT.DROP_DOWN | SWT.READ_ONLY );
            gd = new GridData();
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalAlignment = GridData.FILL; // go ahead - take space.
            gd.widthHint = 250;
            _multiValued.setLayoutData( gd );
            // Index 0 is "false" and index 1 is "true"; okPressed compares the chosen text against
            // Boolean.TRUE.toString().
            _multiValued.setItems( new String[] { Boolean.FALSE.toString(), Boolean.TRUE.toString() } );

            return mainComposite;
        }


        /**
         * Requires a property name and type; the first failure is shown as info, later ones as errors.
         */
        protected void validate()
        {
            String msg = null;

            String propName = _propertyName.getText();
            // trim() makes a name made only of spaces count as missing; the type is checked only
            // once the name passes, so only the first failing field is reported.
            if (propName.trim().length() == 0)
            {
                msg = "The property name is required";
            }

            else if (_propertyType.getText().trim().length() == 0)
            {
                msg = "The property type is required";
            }

            if (msg == null)
            {
                setStatus( null );
            }
            else if (_initialValidation)
            {
                setStatus( makeInfoStatus( msg ) );
                _initialValidation = false;
            }
            else
            {
                setStatus( makeErrorStatus( msg ) );
            }
        }


        /*
         * @see org.eclipse.jface.dialogs.Dialog#okPressed()
         */
        @Override
        protected void okPressed()
        {
            // Both asserts run only when assertions are enabled; otherwise a null model fails
            // later with a NullPointerException.
            SamModel samModel = _samComponent.getSAMComposite().getSamModel();
            assert samModel != null;
            SyncModel model = samModel.getSyncModel();
            assert model != null;

            // add the property to the sca component
            PropertyValue prop = _samComponent.getScaComponent().addNewProperty();
            prop.setName( _propertyName.getText() );

            // QName.valueOf accepts either a plain local name or the "{namespaceURI}localPart"
            // form, so "{urn:x}Foo" gives namespace "urn:x" and local part "Foo".
            prop.setType( QName.valueOf( _propertyType.getText() ) );

            int multiValuedIndex = _multiValued.getSelectionIndex();
            // With no selection (index -1) setMany is not called, leaving the multiplicity as the
            // new property value has it by default.
            if (multiValuedIndex >= 0)
            {
                String mvText = _multiValued.getItem( multiValuedIndex );
                if (mvText.equals( Boolean.TRUE.toString() ))
                {
                    prop.setMany( true );
                }
                else
                {
                    prop.setMany( false );
                }
            }

            // The refresh runs only if publishing did not throw. A CoreException from either call
            // is shown to the user, and the dialog still closes.
            try
            {
                IProject project = samModel.getProject();
                Publisher.publishSyncModel( model, project );

                project.refreshLocal( IProject.DEPTH_INFINITE, null );

            }
            catch (CoreException ce)
            {
                ErrorDialog.openError( getShell(), getShell().getText(), null, ce.getStatus() );
            }

            super.okPressed();
        }

        /**
         * Revalidates the dialog whenever a key is released in one of the text fields.
         */
        private class AttributeKeyListener implements KeyListener
        {

            /**
             * Intentionally empty; validation runs on release so the field text already includes
             * the typed character.
             */
            public void keyPressed( KeyEvent e )
            {
            }


            public void keyReleased( KeyEvent e )
            {
                validate();

            }

        }
    }

}
