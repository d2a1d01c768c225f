/* Stand-in for the maker's palette view (not available): a plain view that creates the palette contributors
   registered at the extension point com.bea.workshop.common.ui.paletteContributors, shows the categories they
   offer for the active editor as a tree (group, category, item), rebuilds it when the active editor
   changes and, when an item is chosen, tells its contributor and executes the item's command. */
package com.bea.workshop.common.ui.palette;

import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteCategoryGroup;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.ViewPart;

public class PaletteView extends ViewPart implements IPalette {

    public static final String CONTRIBUTORS_POINT = "com.bea.workshop.common.ui.paletteContributors";

    private final List<PaletteContributor> contributors = new ArrayList<PaletteContributor>();
    private LocalResourceManager images;
    private Tree tree;
    private IEditorPart shownFor;

    private final IPartListener2 editorListener = new IPartListener2() {
        public void partActivated(IWorkbenchPartReference ref) {
            refreshIfEditorChanged();
        }

        public void partClosed(IWorkbenchPartReference ref) {
            refreshIfEditorChanged();
        }

        public void partOpened(IWorkbenchPartReference ref) {
            refreshIfEditorChanged();
        }
    };

    @Override
    public void createPartControl(Composite parent) {
        images = new LocalResourceManager(JFaceResources.getResources(), parent);
        tree = new Tree(parent, SWT.SINGLE);
        tree.addListener(SWT.Selection, this::itemChosen);
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(CONTRIBUTORS_POINT)) {
            try {
                // The contributor classes live in the contributing bundles and take (id, palette).
                Class<?> type = Platform.getBundle(element.getContributor().getName()).loadClass(element.getAttribute("class"));
                contributors.add((PaletteContributor) type.getConstructor(String.class, IPalette.class)
                        .newInstance(element.getAttribute("id"), this));
            } catch (Exception | LinkageError e) {
                log("Cannot create palette contributor " + element.getAttribute("id"), e);
            }
        }
        getSite().getPage().addPartListener(editorListener);
        refresh();
    }

    @Override
    public void dispose() {
        getSite().getPage().removePartListener(editorListener);
        super.dispose();
    }

    @Override
    public void setFocus() {
        tree.setFocus();
    }

    private void refreshIfEditorChanged() {
        if (tree != null && !tree.isDisposed() && getSite().getPage().getActiveEditor() != shownFor) {
            refresh();
        }
    }

    /** Rebuilds the tree from what the contributors offer now: their categories under their groups, by priority. */
    public void refresh() {
        shownFor = getSite().getPage().getActiveEditor();
        tree.removeAll();
        Map<PaletteCategoryGroup, List<Object[]>> groups = new LinkedHashMap<PaletteCategoryGroup, List<Object[]>>();
        for (PaletteContributor contributor : contributors) {
            try {
                for (PaletteCategory category : contributor.getContributions()) {
                    groups.computeIfAbsent(category.getGroup(), g -> new ArrayList<Object[]>())
                            .add(new Object[] { contributor, category });
                }
            } catch (RuntimeException e) {
                log("Palette contributor " + contributor.getId() + " failed", e);
            }
        }
        List<PaletteCategoryGroup> order = new ArrayList<PaletteCategoryGroup>(groups.keySet());
        order.sort(Comparator.comparingInt(PaletteCategoryGroup::getPriority));
        for (PaletteCategoryGroup group : order) {
            TreeItem groupItem = new TreeItem(tree, SWT.NONE);
            groupItem.setText(group.getId());
            groupItem.setImage(image(group.getIcon()));
            List<TreeItem> open = new ArrayList<TreeItem>();
            for (Object[] entry : groups.get(group)) {
                PaletteCategory category = (PaletteCategory) entry[1];
                TreeItem categoryItem = new TreeItem(groupItem, SWT.NONE);
                categoryItem.setText(category.getLabel());
                categoryItem.setImage(image(category.getIcon()));
                for (PaletteItem item : category.getItems()) {
                    TreeItem leaf = new TreeItem(categoryItem, SWT.NONE);
                    leaf.setText(item.getLabel());
                    leaf.setImage(image(item.getIcon()));
                    leaf.setData(item);
                    leaf.setData("contributor", entry[0]);
                }
                if (category.isInitiallyOpen()) {
                    open.add(categoryItem);
                }
            }
            // a category can be expanded only once the group holding it is
            groupItem.setExpanded(true);
            for (TreeItem categoryItem : open) {
                categoryItem.setExpanded(true);
            }
        }
    }

    private void itemChosen(Event event) {
        TreeItem chosen = (TreeItem) event.item;
        if (chosen == null || !(chosen.getData() instanceof PaletteItem)) {
            return;
        }
        PaletteItem item = (PaletteItem) chosen.getData();
        ((PaletteContributor) chosen.getData("contributor")).selectionChanged(item);
        try {
            getSite().getService(IHandlerService.class).executeCommand(item.getCommandId(), event);
        } catch (Exception e) {
            log("Cannot execute " + item.getCommandId(), e);
        }
    }

    private Image image(ImageDescriptor descriptor) {
        return descriptor != null ? images.create(descriptor) : null;
    }

    private static void log(String message, Throwable t) {
        Platform.getLog(PaletteView.class).log(new Status(IStatus.ERROR, "com.bea.al.sam.stubs", message, t));
    }
}
