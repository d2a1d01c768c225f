/*
 * Supplies two palette categories of fixed items and shows them only while a SAM editor is active.
 * The categories and items are built once in the constructor, and every getContributions call
 * returns those same instances. selectionChanged records the latest selected palette model in a
 * static field, so getCurrentPaletteItemModel reports the last selection made through any
 * contributor instance.
 */
package com.bea.al.sam.palette;

import com.bea.al.sam.Activator;
import com.bea.al.sam.editor.NewSAMModelEditor;
import com.bea.al.sam.editor.SamMultiPageEditor;
import com.bea.workshop.common.ui.palette.IPalette;
import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteCategoryGroup;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.part.EditorPart;

public class SamPaletteContributor extends PaletteContributor
{
    private static final ImageDescriptor        GROUP_ICON                  = Activator.Images.WEB_SERVICE_IMAGE
                                                                                    .getImageDescriptor();

    private static final ImageDescriptor        ELEMENTS_ICON               = Activator.Images.ELEMENTS_IMAGE
                                                                                    .getImageDescriptor();

    private static final ImageDescriptor        METHOD_ICON                 = Activator.Images.METHOD_IMAGE
                                                                                    .getImageDescriptor();

    private static final ImageDescriptor        CALLBACK_ICON               = Activator.Images.CALLBACK_IMAGE
                                                                                    .getImageDescriptor();

    /**
     * Both categories share this static group, which is created once when the class loads.
     */
    private static final PaletteCategoryGroup   GROUP                       = new PaletteCategoryGroup("ApplOrder",
                                                                                    1, GROUP_ICON);

    private PaletteCategory                     _designElements;

    private PaletteCategory                     _newElements;

    private PaletteItem                         _method;

    private PaletteItem                         _callback;

    /**
     * Because this field is static, the last selection from any instance is visible through
     * getCurrentPaletteItemModel; it stays null until the first selectionChanged call.
     */
    private static Object                       currentPaletteItemModel     = null;

    public SamPaletteContributor(String id, IPalette palette)
    {
        super(id, palette);
        // The categories must exist before getContributions runs, so they are built during
        // construction.
        buildCategories();
    }

    /**
     * Builds the palette categories and their items.
     */
    private void buildCategories()
    {
        //category element 1
        _designElements = new PaletteCategory("com.bea.al.sam.DesignElements", "Resolves Dependency", ELEMENTS_ICON,
                null);
        // Each category joins the shared group and starts expanded.
        _designElements.setGroup(GROUP);
        _designElements.setInitiallyOpen(true);

        // All four items in both categories name the same command id, com.bea.al.sam.newComponent.
        _method = new PaletteItem("OrderView", "OrderView", "", METHOD_ICON, null, "com.bea.al.sam.newComponent");
        _designElements.addPaletteItem(_method);

        _callback = new PaletteItem("ApplOrderDetailView", "Analysis", "", CALLBACK_ICON, null,
                "com.bea.al.sam.newComponent");
        _designElements.addPaletteItem(_callback);

        //category element 2
        _newElements = new PaletteCategory("com.bea.al.sam.NewElements", "Dependent Upon", ELEMENTS_ICON, null);
        _newElements.setGroup(GROUP);
        _newElements.setInitiallyOpen(true);

        PaletteItem newComp = new PaletteItem("CUSTOMER_ORDER", "CUSTOMER_ORDER", "", CALLBACK_ICON, null,
                "com.bea.al.sam.newComponent");
        _newElements.addPaletteItem(newComp);

        // newComp is reused for the second item; the first item was already added to the category
        // before the reassignment.
        newComp = new PaletteItem("CUSTOMER_ORDER_LINE_ITEM", "CUSTOMER_ORDER_LINE_ITEM", "", CALLBACK_ICON, null,
                "com.bea.al.sam.newComponent");
        _newElements.addPaletteItem(newComp);

    }

    public static Object getCurrentPaletteItemModel()
    {
        return currentPaletteItemModel;
    }

    /**
     * @see com.bea.workshop.common.ui.palette.model.PaletteContributor#selectionChanged(java.lang.Object)
     */
    public void selectionChanged(Object model)
    {
        super.selectionChanged(model);
        // The superclass is notified before the static field is updated.
        currentPaletteItemModel = model;
    }

    /**
     * @see com.bea.workshop.common.ui.palette.model.PaletteContributor#getContributions()
     */
    public synchronized List<PaletteCategory> getContributions()
    {
        // Builds a new list on each call that holds the same category instances. Any other editor,
        // or no active editor, yields an empty list rather than null.
        List<PaletteCategory> categories = new ArrayList<PaletteCategory>();
        EditorPart activeEditor = getActiveEditor();

        if (activeEditor instanceof NewSAMModelEditor || activeEditor instanceof SamMultiPageEditor)
        {
            categories.add(_designElements);
            categories.add(_newElements);
        }

        return categories;
    }

}
