/*
 * Shows an SCA service model as a graph in a workbench editor whose save does nothing. setInput
 * builds a SamModel from a SyncModel for one of three input kinds: a file, a project
 * (SamEditorInput) or a SyncModelEditorInput. createGraphicalViewer lays out a toolbar above a
 * vertical split. The upper viewer holds the composite graph and the lower viewer holds the
 * component picked in the workbench selection, and each viewer's selection steers the other. When
 * the model holds several composites, SamNavigation switches between the list of composites and a
 * single composite by rebuilding the model and resetting the upper viewer's contents. Context
 * menus join actions from the selected part with canvas actions chosen by input kind.
 */
package com.bea.al.sam.editor;

import com.bea.al.common.views.aler.actions.PublishAssetAction;
import com.bea.al.common.views.aler.actions.SubmitProjectAssetsToAlerAction;
import com.bea.al.common.views.aler.actions.SyncModelEditorInput;
import com.bea.al.common.views.graph.GraphEditorProxy;
import com.bea.al.common.views.graph.actions.GraphEditorExportToImageAction;
import com.bea.al.common.views.graph.actions.GraphicalEditorPrintAction;
import com.bea.al.common.views.graph.actions.ToggleGraphTracingAction;
import com.bea.al.common.views.graph.actions.ToggleShowLabelAction;
import com.bea.al.common.views.graph.actions.ZoomAction;
import com.bea.al.common.views.graph.model.AbstractGraphLinkElement;
import com.bea.al.common.views.graph.model.AbstractGraphNodeElement;
import com.bea.al.common.views.graph.parts.GraphModelPart;
import com.bea.al.common.views.graph.parts.IGraphEditPart;
import com.bea.al.core.SyncPluginMgr;
import com.bea.al.core.config.SCAConfigUtil;
import com.bea.al.core.util.Publisher;
import com.bea.al.sam.Activator;
import com.bea.al.sam.actions.RefreshSamAction;
import com.bea.al.sam.model.SamConnection;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamReference;
import com.bea.al.sam.parts.SamBoxPart;
import com.bea.al.sam.parts.SamConnectionpart;
import com.bea.al.sam.parts.SamGroupCompositePart;
import com.bea.al.sam.parts.SamModelPart;
import com.bea.al.sam.parts.SamPartFactory;
import com.bea.al.sam.parts.SamReferencePart;
import com.bea.al.sam.parts.SamSDVPartFactory;
import com.bea.al.sam.parts.SamSDVTypeEditPart;
import com.bea.al.sam.parts.SamServicePart;
import com.bea.al.sam.util.SamHelpConstants;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.ui.serviceview.model.IMenuProvider;
import com.bea.workshop.common.ui.serviceview.model.IServiceViewObject;
import com.bea.workshop.common.util.ResourceLoader;
import com.bea.workshop.common.util.logging.LoggingService;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.tools.PanningSelectionTool;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The model must exist before createGraphicalViewer runs, because that method asks it whether
 * several composites are present. setInput builds the model and runs first in the usual editor
 * life cycle.
 */
public class NewSAMModelEditor extends GraphicalEditor
{
    /**
     * Supplies the translated labels used below, looked up by the keys "zoom", "save-to-folder"
     * and "view-composites".
     */
    private static final ResourceLoader _resourceLoader = new ResourceLoader(NewSAMModelEditor.class);
    
    /**
     * Replaced whole by createNewSamModel on every input change, refresh or navigation step. If
     * reading a model throws, the exception is logged and the previous value, possibly null, is
     * kept.
     */
    private SamModel _samModel;

    /**
     * Created lazily by getOverviewOutlinePage and reused afterwards.
     */
    private OverviewOutlinePage overviewOutlinePage;

    /**
     * Lower pane. _samListener sets its contents to the model of the box or model part selected in
     * the workbench.
     */
    GraphicalViewer _componentViewer;
    /**
     * Upper pane, taken from the proxy. It is also registered as this editor's graphical viewer,
     * so getGraphicalViewer returns it.
     */
    ScrollingGraphicalViewer _compositeViewer;
    private SamEditorToolbarPane _toolBarPane;
    private SamGraphEditorProxy _graphEditorProxy;

    /**
     * Assigned only once, in createGraphicalViewer, and null when the model had a single composite
     * at that moment. Every navigation path checks it for null.
     */
    private SamNavigation _samNavigation;
    
    /**
     * Built once by getCommonKeyHandler and shared as the parent handler of the upper viewer.
     */
    private KeyHandler _sharedKeyHandler;
    /**
     * Registered with the active window's selection service in createGraphicalViewer and removed
     * in dispose. It hears selections from every part, including this editor's own upper viewer,
     * which is the site's selection provider.
     */
    private ISelectionListener _samListener = 
        new ISelectionListener() {
            public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                if( !(selection instanceof StructuredSelection) )
                    return;
                
                StructuredSelection ss = (StructuredSelection) selection;
                
                if( ss.isEmpty() )
                    return;
                
                // Navigation state on the toolbar is refreshed for any non-empty structured
                // selection, before the element type is checked.
                _toolBarPane.updateNavigation();        

                // get content for SDV
                Object first = ss.getFirstElement();
                if (first instanceof SamBoxPart) {
                    // select a component
                    _componentViewer.setContents(((SamBoxPart) first).getModel());
                } else if (first instanceof SamModelPart) {
                    _componentViewer.setContents(((SamModelPart) first).getModel());
                } else if (first instanceof SamConnectionpart) {
                    // The reference is selected only when the lower viewer already shows the
                    // component owning the connection's source part, compared by model identity.
                    // Connections whose source element is not a SamReference leave the lower
                    // selection unchanged.
                    SamConnectionpart connPart = (SamConnectionpart) first;
                    if (_componentViewer.getContents().getModel() == connPart
                        .getSource().getParent().getModel()) {

                        SamConnection samConnection = connPart
                            .getSamConnection();
                        AbstractGraphNodeElement node = samConnection
                            .getSourceElement();
                        if (node instanceof SamReference) {
                            // The lower viewer's registry maps model objects to their edit parts,
                            // so the reference model finds its part there.
                            _componentViewer
                                .select((EditPart) _componentViewer
                                    .getEditPartRegistry().get(node));
                        }

                    }
                }
            }
        };
    
    /**
     * The panning selection tool is both the default and the active tool, so it is in force from
     * the start and again whenever the domain reverts to its default tool.
     */
    public NewSAMModelEditor() {
    	DefaultEditDomain domain = new DefaultEditDomain(this);
    	PanningSelectionTool panningTool = new PanningSelectionTool();
    	domain.setDefaultTool(panningTool);
    	domain.setActiveTool(panningTool);
        setEditDomain(domain);
    }

    
    /**
     * Returns the upper viewer, which is null until createGraphicalViewer has run.
     */
    public ScrollingGraphicalViewer getViewer()
    {
        return _compositeViewer;
    }
    
    /**
     * Builds a white one-column zero-margin canvas with the toolbar on top and a vertical split
     * below. The split holds the proxy's graph above and the component viewer beneath, at weights
     * 3 to 1.
     */
    protected void createGraphicalViewer(Composite parent) {
        IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
        help.setHelp(parent, SamHelpConstants.SAM_VIEW_HELP_ID);
        Canvas main = new Canvas(parent, SWT.NONE);
        GridLayout gl = newZeroMarginGridLayout(1, false);
        main.setLayout(gl);
        main.setBackground(ColorConstants.white);

        // The refresh action is offered only for project inputs. For other inputs the toolbar
        // receives null.
        final RefreshSamAction action = getEditorInput() instanceof SamEditorInput ? new RefreshSamAction(this) : null;
        
        // This reads the model, so setInput must already have built it.
        _samNavigation = getModel().hasMultipleComposites() ? new SamNavigation() : null;
        
        _toolBarPane = new SamEditorToolbarPane(main, action, _samNavigation);
        final SashForm sf = new SashForm(main, SWT.VERTICAL);
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.FILL;
        sf.setLayoutData(gd);
        // The proxy and the toolbar keep references to each other, so both links are set before
        // either is used.
        _graphEditorProxy = new SamGraphEditorProxy(sf);
        _graphEditorProxy.setToolbarPane(_toolBarPane);
        _toolBarPane.setGraphEditor(_graphEditorProxy);
        
        _compositeViewer = _graphEditorProxy.getGraphViewer();
        
        _compositeViewer.setContextMenu(new SamEditorMenuProvider(_compositeViewer));
        
        setGraphicalViewer(_compositeViewer);
        
        _compositeViewer.getControl().setBackground(ColorConstants.white);

        // Chaining to the shared handler lets Ctrl+Up and Ctrl+Down reach the navigation actions
        // when the viewer's own handler does not consume the key.
        _compositeViewer.setKeyHandler(new GraphicalViewerKeyHandler(_compositeViewer).setParent(getCommonKeyHandler()));
        // Selections in the upper viewer are synchronized with other viewers and published through
        // the site, which is how they reach _samListener.
        getSelectionSynchronizer().addViewer(getGraphicalViewer());
        getSite().setSelectionProvider(getGraphicalViewer());
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().addSelectionListener(_samListener);

        _graphEditorProxy.addLinkLabelLayer();
        // The upper viewer is given its own EditDomain rather than the editor's domain, after it
        // has been registered with the editor.
        _compositeViewer.setEditDomain(new EditDomain());
        _compositeViewer.setEditPartFactory(new SamPartFactory(_graphEditorProxy));
        // The lower viewer is created in the same split, after the upper one, so it takes the
        // second place and the smaller weight.
        buildComponentViewer( sf );
        sf.setWeights(new int[] {3, 1} );
        // Puts the current model into the upper viewer once everything is wired.
        initializeGraphicalViewer();
    }

    /**
     * Built on first call and reused. Ctrl+Up maps to NavigateUpAction and Ctrl+Down to
     * NavigateDownAction, and each action checks itself whether navigation applies.
     */
    protected KeyHandler getCommonKeyHandler()
    {
        if (_sharedKeyHandler == null)
        {
            _sharedKeyHandler = new KeyHandler();
            _sharedKeyHandler.put(KeyStroke.getPressed(SWT.ARROW_UP, SWT.CTRL), new NavigateUpAction());
            _sharedKeyHandler.put(KeyStroke.getPressed(SWT.ARROW_DOWN, SWT.CTRL), new NavigateDownAction());
        }
        return _sharedKeyHandler;
    }

    /**
     * A null input means rebuild from the current input's project and composite name. That is
     * only valid while the current input is a SamEditorInput. The command stack is flushed because
     * earlier commands refer to the replaced model.
     */
    public void forceRefresh(SamEditorInput editorInput)
    {
        if (editorInput == null)
        {
            IEditorInput curEi = getEditorInput();
            assert(curEi instanceof SamEditorInput);

            // The rebuilt input carries only the project and the composite name of the current
            // one.
            editorInput = new SamEditorInput(((SamEditorInput)curEi).getProject());
            editorInput.setCompositeName(((SamEditorInput)curEi).getCompositeName());
        }

        // setInput rebuilds _samModel according to the input type, so the viewer is given the new
        // model only afterwards.
        setInput( editorInput );
        getGraphicalViewer().setContents(getModel());
        getCommandStack().flush();
    }
    
    public void dispose() {
        // The workbench listener is removed after the superclass has disposed, so it stops firing
        // on later selections.
        super.dispose();
        if (_samListener != null)
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().
            getSelectionService().removeSelectionListener(_samListener);
    }
    
    protected void initializeGraphicalViewer() {
        // Uses the field directly. It is null if no model could be built.
        getGraphicalViewer().setContents(_samModel);
    }
    
    
    /**
     * Reads the model for a project input. The project's SyncModel is fetched and its
     * configuration is updated from the project. The tab name is the composite name, or the
     * project name when there is none. A null composite name makes createNewSamModel add every
     * composite. A missing SyncModel is turned into an exception so it is logged the same way as
     * other failures.
     */
    private void readProjectModel()
    {
        SamEditorInput input = (SamEditorInput)getEditorInput();
        IProject project = input.getProject();
        assert(project != null);
        try
        {
            SyncModel syncModel = 
                SyncPluginMgr.getSyncModelForProject(project);
            
            if (syncModel == null)
            {
                throw new Exception("Unable to create a SyncModel for project: " + project.getName());
            }
            
            SCAConfigUtil.updateSyncModelConfiguration(syncModel, project);
            
            String tabName = input.getCompositeName();
            if ( tabName == null )
               tabName = project.getName();
            
            createNewSamModel(tabName, project, syncModel, input.getCompositeName());
        } 
        catch (Exception ex)
        {
            LoggingService.logException(Activator.getDefault(), ex);
        }
    }
    
    /**
     * Reads the model for a file input. The composite name is the file name without its last
     * extension, so "orders.composite" gives "orders", "a.b.composite" gives "a.b" and a name
     * without a dot is kept whole. The SyncModel is read from the project's folder on disk, whose
     * folder name becomes the tab name.
     */
    private void readModel() {
        IFileEditorInput input = (IFileEditorInput) getEditorInput();

        String compositeToOpen = input.getFile().getName();
        
        IProject project = input.getFile().getProject();
     
        int lastDot = compositeToOpen.lastIndexOf('.');
        if (lastDot != -1) {
            compositeToOpen = compositeToOpen.substring(0, lastDot);
        }

        File root = project.getLocation().toFile();
        try {
            SyncModel syncModel = Publisher.getSyncModelForCompositeArtifact(root);           
            String tabName = root.getName();
            createNewSamModel(tabName, project, syncModel, compositeToOpen);
            // The file is recorded only after createNewSamModel has replaced the model, so it
            // lands on the new one.
            _samModel.setFile(input.getFile());
        } catch (Exception ex) {
            LoggingService.logException(Activator.getDefault(), ex);
        }
	}
    
    /**
     * Replaces _samModel with a new model. A null compositeToOpen adds every composite. Otherwise
     * only the first composite found is added whose name equals compositeToOpen or ends with "/"
     * plus it. For "orders", both "orders" and "app/orders" match but "myorders" does not. When
     * nothing matches, the model holds no composites.
     */
    private void createNewSamModel(String name, IProject project, SyncModel model, String compositeToOpen)
    {
        _samModel = new SamModel(name, project, model);
        Collection<org.osoa.xmlns.sca.x10.Composite> composites = model.getComposites().values();
        
        for(org.osoa.xmlns.sca.x10.Composite child : composites)
        {
            if ( compositeToOpen == null || child.getName().equals(compositeToOpen) 
                 || child.getName().endsWith("/" + compositeToOpen) )
            {
                _samModel.addComposite(child);
                if (compositeToOpen != null)
                    break;
            }
        }
    }



    public SamModel getModel() {
        return _samModel;
    }

    public void doSave(IProgressMonitor monitor) {
        // do nothing -- a non-dirty mark only editor
    }

    /**
     * Returns null until a viewer with a freeform scalable root exists, and tries again on each
     * later call.
     */
    protected OverviewOutlinePage getOverviewOutlinePage() {
        if (null == overviewOutlinePage && null != getGraphicalViewer()) {
            RootEditPart rootEditPart = getGraphicalViewer().getRootEditPart();
            if (rootEditPart instanceof ScalableFreeformRootEditPart) {
                overviewOutlinePage = new OverviewOutlinePage(
                        (ScalableFreeformRootEditPart) rootEditPart);
            }
        }
        return overviewOutlinePage;
    }

    /**
     * Supplies the overview page as the outline and the editor's edit domain. A new property sheet
     * page backed by the SAM property source provider is created on every request.
     */
    public Object getAdapter(Class adapter) {
        if (adapter == IContentOutlinePage.class) {
            return getOverviewOutlinePage();
        }
        if (adapter == EditDomain.class) {
            return getEditDomain();
        }
        if (adapter == IPropertySheetPage.class) {
            PropertySheetPage page = new PropertySheetPage();
            page.setPropertySourceProvider(new SamPropertySourceProvicer());
            return page;
        }
        return super.getAdapter(adapter);
    }

    /**
     * super.setInput runs first so the readers below see the new input through getEditorInput. A
     * SyncModelEditorInput builds the model straight from its SyncModel with no project and all
     * composites. Any other input type leaves the model unchanged.
     */
    protected void setInput(IEditorInput input) {
        super.setInput(input);
        if (input instanceof IFileEditorInput) {
            setPartName(((IFileEditorInput)input).getFile().getName());
            readModel();
        }
        else if (input instanceof SamEditorInput)
        {
            setPartName(((SamEditorInput)input).getName());
            readProjectModel();
        }
        else if (input instanceof SyncModelEditorInput)
        {
            SyncModelEditorInput syncModelInput = (SyncModelEditorInput)input;
            setPartName(syncModelInput.getName());
            createNewSamModel(syncModelInput.getName(), null, syncModelInput.getSyncModel(), null);
        }
    }

    /**
     * Creates the lower, detail viewer on a non-freeform scalable root with the SDV part factory
     * and its own edit domain. Its selection listener maps a selected reference back to the
     * matching connection in the upper viewer.
     */
    private void buildComponentViewer(Composite container) {
        // create component viewer
        _componentViewer = new ScrollingGraphicalViewer() {
            /**
             * Override this in order to set the composite as the root if the root
             * edit part itself should be returned
             */
            @Override
            public EditPart findObjectAtExcluding(Point pt, Collection exclude,
                    Conditional condition) {
                EditPart part = super.findObjectAtExcluding(pt, exclude,
                        condition);
                // A hit on the empty background would return the root part, which has no SAM
                // model. The shown component's part is returned instead, so background clicks and
                // menus work on it.
                if (part == getRootEditPart()) {
                    part = getContents();
                }
                return part;
            }
        };

        _componentViewer.createControl(container);
        _componentViewer.setRootEditPart(new ScalableRootEditPart());

        _componentViewer.setEditPartFactory(new SamSDVPartFactory());
        _componentViewer.setEditDomain(new EditDomain());
        ContextMenuProvider provider = new ServiceViewMenuProvider(
                _componentViewer);
        _componentViewer.setContextMenu(provider);

        _componentViewer
                .addSelectionChangedListener(new ISelectionChangedListener() {

                    public void selectionChanged(SelectionChangedEvent se) {
                        ISelection selection = se.getSelection();
                        if (!(selection instanceof StructuredSelection))
                            return;

                        StructuredSelection ss = (StructuredSelection) selection;

                        if (ss.isEmpty())
                            return;

                        Object first = ss.getFirstElement();
                        if (first instanceof SamSDVTypeEditPart) {
                            SamSDVTypeEditPart samPart = (SamSDVTypeEditPart) first;
                            Object model = samPart.getModel();
                            if (model instanceof SamReference) {
                                SamReference samReference = (SamReference) model;

                                // Only the first outgoing connection is followed. A reference
                                // without outgoing connections changes nothing in the upper
                                // viewer.
                                List<AbstractGraphLinkElement> outCons = samReference
                                        .getOutConnections();
                                if (outCons.size() > 0) {
                                    SamConnection samConnection = (SamConnection) outCons
                                            .get(0);
                                    // The upper viewer's registry is keyed by model, so the parent
                                    // of the connection's source element finds the box part that
                                    // draws the connection.
                                    Object sourceParent = samConnection
                                            .getSourceElement().getParent();
                                    Object sourceEditPart = _compositeViewer
                                            .getEditPartRegistry().get(
                                                    sourceParent);

                                    if (sourceEditPart instanceof SamBoxPart) {

                                        SamBoxPart samComponentPart = (SamBoxPart) sourceEditPart;
                                        List children = samComponentPart
                                                .getChildrenSourceConnections();
                                        // The upper connection part wrapping the same
                                        // SamConnection object is selected, matched by identity.
                                        for (Object connObj : children) {
                                            assert (connObj instanceof SamConnectionpart);
                                            SamConnectionpart connectionPart = (SamConnectionpart) connObj;
                                            if (connectionPart
                                                    .getSamConnection() == samConnection)
                                                _compositeViewer
                                                        .select(connectionPart);
                                        }
                                    }
                                }
                            }

                        }
                    }

                });
    }

    /**
     * Returns the upper viewer's top content part, or null before contents are set.
     */
    public SamModelPart getSamModelPart() {
        EditPart ep = _compositeViewer.getRootEditPart().getContents();
        if (ep == null)
            return null;
        assert (ep instanceof SamModelPart);
        return (SamModelPart) ep;
    }

    /**
     * Strips the text after the last dot from the model name, so "orders.composite" gives
     * "orders". The model name must not be null.
     */
    public String getDefaultImageFileName() {
        String cName = _samModel.getName();
        assert cName != null;
        int lastDot = cName.lastIndexOf('.');
        if (lastDot != -1) {
            cName = cName.substring(0, lastDot);
        }
        return cName;
    }

    /**
     * Menu for the lower viewer. The menu is cleared and filled only for a single selection, by
     * the selected model's IMenuProvider adapter. Otherwise, or when the model has no such
     * adapter, the menu stays empty.
     */
    public class ServiceViewMenuProvider extends ContextMenuProvider
    {
        public ServiceViewMenuProvider(GraphicalViewer viewer)
        {
            super(viewer);
        }
        
        public void buildContextMenu(IMenuManager menu)
        {
            menu.removeAll();
            EditPartViewer viewer = getViewer();
            ISelection selection = viewer.getSelection();
            assert(selection instanceof StructuredSelection);
            StructuredSelection structuredSelection = (StructuredSelection)selection;
            if (structuredSelection.size() == 1)
            {
                EditPart selectedEditPart = (EditPart)structuredSelection.getFirstElement();
                Object model = selectedEditPart.getModel();
                assert(model instanceof IServiceViewObject);
                IMenuProvider menuProvider = ((IServiceViewObject)model).getAdapter(IMenuProvider.class);
                if (menuProvider != null)
                {
                    menuProvider.buildContextMenu(menu);
                }

            }
        }

    }
    
    /**
     * Sets every spacing and margin to zero so the toolbar and the split fill the canvas edge to
     * edge.
     */
    protected static GridLayout newZeroMarginGridLayout(int numCols,
            boolean makeColumnsEqualWidth) {
        GridLayout gl = new GridLayout(numCols, makeColumnsEqualWidth);
        gl.verticalSpacing = 0;
        gl.horizontalSpacing = 0;
        gl.marginWidth = 0;
        gl.marginHeight = 0;
        gl.marginBottom = 0;
        gl.marginLeft = 0;
        gl.marginRight = 0;
        gl.marginTop = 0;

        return gl;
    }

    
    /**
     * Menu for the upper viewer. Items from a single selected graph part come first, followed by a
     * separator and the canvas-wide items.
     */
    public class SamEditorMenuProvider extends ContextMenuProvider
    {
        public SamEditorMenuProvider(GraphicalViewer viewer)
        {
            super(viewer);
        }

        public void buildContextMenu(IMenuManager menuMgr)
        {
            List selEditParts = _compositeViewer.getSelectedEditParts();
            if (selEditParts != null && selEditParts.size() == 1 && selEditParts.get(0) instanceof IGraphEditPart)
            {
                IGraphEditPart iGEP = (IGraphEditPart)selEditParts.get(0);
                iGEP.buildContextMenu(menuMgr);
                menuMgr.add(new Separator());
            }
            
            //Add selection independent actions here (vs those targeted as a specific selection)
            populateCanvasContextMenu(menuMgr);
        }
        
        /**
         * Adds nothing without a model or without contents in the upper viewer. "View composites"
         * appears only while one composite of a model with several is shown. Zoom, tracing, label,
         * export and print items follow, and the last items depend on the input kind.
         */
        public void populateCanvasContextMenu( IMenuManager menuMgr)
        {
            
            if ( _samModel != null )
            {
                if ( getSamModelPart() == null )
                    return;
                
                if (getModel().hasMultipleComposites() && getModel().getCurrentCompositeName() != null)
                {
                    menuMgr.add(new NavigateUpAction());
                    menuMgr.add(new Separator());
                }
                
                menuMgr.add(new ToggleGraphTracingAction(_graphEditorProxy));
                menuMgr.add(new ToggleShowLabelAction(_graphEditorProxy));
                menuMgr.add(new Separator());
                
                MenuManager smm = new MenuManager( 
			              _resourceLoader.resource("zoom"));
                smm.setParent(menuMgr);
                menuMgr.add(smm);  

                // The cast relies on the upper viewer using a freeform scalable root, the one this
                // provider was built for.
                ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart)getViewer().getRootEditPart();
                ZoomManager zoomManager = rootEditPart.getZoomManager();
                double zoomValue = zoomManager.getZoom();
                // Fit to window is read from the toolbar combo's text. When it is active, no
                // percentage item is checked even if the zoom factor happens to match one.
                boolean isFitToWindow = ZoomAction.FIT_TO_WINDOW.equals(_toolBarPane.getZoomCombo().getText());

                ZoomAction za;
                za = new ZoomAction(_graphEditorProxy, "&200%");
                // Each item is checked only when the zoom equals its factor exactly. For example,
                // 1.5 checks "150%", while a factor such as 1.2 leaves all five percentage items
                // unchecked.
                za.setChecked(isFitToWindow ? false : zoomValue == 2.0d);
                smm.add(za);        
                za = new ZoomAction(_graphEditorProxy, "&150%");
                za.setChecked(isFitToWindow ? false : zoomValue == 1.5d);
                smm.add(za);        
                za = new ZoomAction(_graphEditorProxy, "&100%");
                za.setChecked(isFitToWindow ? false : zoomValue == 1.0d);
                smm.add(za);        
                za = new ZoomAction(_graphEditorProxy, "&75%");
                za.setChecked(isFitToWindow ? false : zoomValue == .75d);
                smm.add(za);        
                za = new ZoomAction(_graphEditorProxy, "&50%");
                za.setChecked(isFitToWindow ? false : zoomValue == .5d);
                smm.add(za);        
                za = new ZoomAction(_graphEditorProxy, ZoomAction.FIT_TO_WINDOW_CONTEXT_MENU);
                za.setChecked(isFitToWindow);
                smm.add(za);        

                menuMgr.add(new Separator());

                menuMgr.add(new GraphEditorExportToImageAction(getGraphicalViewer(), getSamModelPart().getFigure(), _samModel.getProject(), getDefaultImageFileName()));
                menuMgr.add(_graphEditorProxy.getPrintAction());

                IEditorInput editorInput = getEditorInput();
                if (editorInput instanceof IFileEditorInput)
                {
                    try
                    {
                        // For file inputs, submit is offered only when the project has no sync end
                        // point. If that lookup throws, the item is omitted and the exception is
                        // logged.
                        if (SyncPluginMgr.getSyncEndPointForProject(_samModel.getProject()) == null)
                        {
                           menuMgr.add(new Separator());
                           menuMgr.add(new SubmitAndRefreshAction(_samModel.getProject()));
                        }
                    }
                    catch (CoreException ce)
                    {
                       LoggingService.logException(Activator.getDefault(), ce);
                    }
                }
                else if (editorInput instanceof SamEditorInput)
                {
                    menuMgr.add(new Separator());
                    menuMgr.add(new SubmitAndRefreshAction(_samModel.getProject()));
                    menuMgr.add(new SaveToFolderAction());
                    menuMgr.add(new RefreshSamAction(NewSAMModelEditor.this));
                }
                else if (editorInput instanceof SyncModelEditorInput)
                {
                    menuMgr.add(new Separator());
                    menuMgr.add(new SaveToFolderAction());
                }
            }
        }
    }
    
    /**
     * Submits the project's assets, then refreshes the view. A non-zero publish status stops the
     * action before any refresh.
     */
    private class SubmitAndRefreshAction extends SubmitProjectAssetsToAlerAction
    {
        private SubmitAndRefreshAction(IProject proj)
        {
            super(proj);
        }
        
        public void run()
        {
            PublishAssetAction paa = new PublishAssetAction(_samModel.getSyncModel(), _samModel.getProject());
            paa.run();
            if (paa.getPublishStatus() != 0)
            {
                return;
            }
            
            // Project inputs reload through RefreshSamAction. File inputs publish the SyncModel to
            // the project, then rebuild later on the UI thread, but only while the viewer control
            // still exists. Other inputs are not refreshed.
            if (getEditorInput() instanceof SamEditorInput)
            {
                new RefreshSamAction(NewSAMModelEditor.this).run();
            }
            else if (getEditorInput() instanceof IFileEditorInput)
            {
                try
                {
                    Publisher.publishSyncModel(_samModel.getSyncModel(), _samModel.getProject());
                    Display.getDefault().asyncExec(
                        new Runnable()
                        {
                            public void run()
                            {
                                if (!_compositeViewer.getControl().isDisposed())
                                    _graphEditorProxy.refreshViaComposite();
                            }
                        }
                    );
                }
                catch (CoreException ce)
                {
                    LoggingService.logException(Activator.getDefault(), ce);
                }
            }       
        }
    }
    
    /**
     * Publishes the current SyncModel into a workspace folder picked in a dialog. The dialog
     * starts at the project only for project inputs.
     */
    private class SaveToFolderAction extends Action
    {
        private SaveToFolderAction()
        {
            setText(_resourceLoader.resource("save-to-folder"));
        }
        
        public void run()
        {
            // Get initial folder
            IContainer initialContainer = null;
            if ( getEditorInput() instanceof SamEditorInput )
            {
                SamEditorInput input = (SamEditorInput)getEditorInput();
                initialContainer = input.getProject();
            }
            
            ContainerSelectionDialog dialog = new ContainerSelectionDialog(getSite().getShell(),
                initialContainer, false, _resourceLoader.resource("save-to-folder"));
            dialog.showClosedProjects(false);
            if (dialog.open() == ContainerSelectionDialog.OK)
            {
                Object[] result = dialog.getResult();
                // Only a single chosen folder is handled. No result, or more than one, does
                // nothing.
                if (result == null || result.length != 1)
                {
                    // No results (canceled), the question is answered.
                }
                else
                {
                    IPath path = (IPath) result[0];
                    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
                    // The chosen path may no longer match a workspace member. findMember then
                    // returns null and nothing is written.
                    IContainer container = (IContainer)workspaceRoot.findMember(path);
                    if ( container != null )
                    {
                        String dir = container.getLocation().toFile().toString();
                        try
                        {
                            Publisher.publishSyncModel(
                                getModel().getSyncModel(),
                                dir,
                                ""
                            );
                            
                            // Refresh the parent since we don't know if the selected
                            // container is in-sync
                            container.getParent().refreshLocal(IResource.DEPTH_INFINITE, null);
                        }
                        catch(CoreException e)
                        {
                            LoggingService.logException(
                                Activator.getDefault(), e
                            );
                        }
                    }
                }
            }
        }
        
    }
    
    /**
     * The context menu adds this only when navigation up applies, but the Ctrl+Up binding fires in
     * any state. The checks in run make such a key press do nothing.
     */
    private class NavigateUpAction extends Action
    {
        public NavigateUpAction()
        {
            setText(_resourceLoader.resource("view-composites"));
        }
        
        public void run()
        { 
            // Note: In case we're running due to the key sequence associated with this action,
            // the users of this action should check to see if navigation is enabled.
            if (_samNavigation != null && _samNavigation.canNavigateUp())
                _samNavigation.navigateUp();
        }      
    }
    
    /**
     * Has no label. In this class it is created only for the Ctrl+Down binding, and run does
     * nothing unless a composite can be opened.
     */
    private class NavigateDownAction extends Action
    {
        public NavigateDownAction()
        {
        }
        
        public void run()
        {
            // Note: In case we're running due to the key sequence associated with this action,
            // the users of this action should check to see if navigation is enabled.
            if (_samNavigation != null && _samNavigation.canNavigateDown())
                _samNavigation.navigateDown();
        }
    }
    
    /**
     * Tracks two levels. The overview lists all composites when the current composite name is
     * null, and a single composite is shown when the name is set. Going down needs the upper
     * selection to resolve to a group composite.
     */
    public class SamNavigation
    {
        public boolean canNavigateUp()
        {
            if (getModel().hasMultipleComposites() && getModel().getCurrentCompositeName() != null)
                return true;
            else
                return false;
        }
        
        public boolean canNavigateDown()
        {
            if (getModel().hasMultipleComposites() && getModel().getCurrentCompositeName() == null)
            {
                if (getSelectedComposite() != null)
                    return true;
            }
            return false;
        }
        
        /**
         * Gives "Composites" at the overview, or the name followed by " Composite" inside one, for
         * example "orders Composite".
         */
        public String getNavigateTitle()
        {
            String name = getModel().getCurrentCompositeName();
            if (name == null)
                return "Composites";
            else
                return name + " Composite";
        }
        
        /**
         * The name is cleared on the current model before it is rebuilt. The new model becomes the
         * contents and the selection moves to its model part.
         */
        public void navigateUp()
        {
            assert(canNavigateUp());
            getModel().setCurrentCompositeName(null);
            _graphEditorProxy.refreshViaComposite();
            refreshModel();
            getGraphicalViewer().setContents(getModel());
            updateSelection();
        }
        
        public void navigateDown()
        {
            assert(canNavigateDown());
            // The composite name is taken from the selected part before anything is rebuilt, since
            // setContents replaces the parts holding the selection.
            String compositeName = getSelectedComposite().getSamGroupComposite().getName();
            refreshModel();
            // The name is set on the freshly built model, so the viewer then shows only that
            // composite.
            getModel().setCurrentCompositeName(compositeName);
            getGraphicalViewer().setContents(getModel());
            updateSelection();            
        }
        
        private void updateSelection()
        {
            // Selecting the model part publishes a selection, which updates the toolbar and lower
            // viewer through _samListener.
            ISelection selection = new StructuredSelection(_graphEditorProxy.getModelEditPart());
            getGraphicalViewer().setSelection(selection);
            
            // Reapply the current tracing and label settings to the new contents
            _graphEditorProxy.setTracingEnabled(_graphEditorProxy.isTracingEnabled());
            _graphEditorProxy.setLabelDisplayed(_graphEditorProxy.isShowLinkLabelEnabled());
        }
        
        /**
         * Resolves the first selected element to a group composite part: either the part itself or
         * the parent of a selected reference or service part. Anything else gives null.
         */
        private SamGroupCompositePart getSelectedComposite()
        {
            if (getGraphicalViewer() != null)
            {
                StructuredSelection selection = (StructuredSelection)getGraphicalViewer().getSelection();
                if (selection != null)
                {
                    Object element = selection.getFirstElement();
                    if (element instanceof SamGroupCompositePart)
                        return (SamGroupCompositePart)element;
                    else if (element instanceof SamReferencePart)
                    {
                        EditPart parent = ((SamReferencePart)element).getParent();
                        if (parent instanceof SamGroupCompositePart)
                        {
                            return (SamGroupCompositePart)parent;
                        }
                    }
                    else if (element instanceof SamServicePart)
                    {
                        EditPart parent = ((SamServicePart)element).getParent();
                        if (parent instanceof SamGroupCompositePart)
                            return (SamGroupCompositePart)parent;
                    }
                }
            }
            return null;
        }
        
        /**
         * Rebuilds the model like the proxy's refreshViaComposite but leaves the viewer contents
         * to the caller. File inputs are read again from disk, while the other inputs reuse the
         * current SyncModel.
         */
        private void refreshModel()
        {
            IEditorInput input = getEditorInput();
            if (input instanceof IFileEditorInput)
            {
                readModel();
            }
            else if (input instanceof SamEditorInput)
            {
                SamEditorInput samEditorInput = (SamEditorInput)input;
                createNewSamModel(samEditorInput.getName(), samEditorInput.getProject(), _samModel.getSyncModel(), samEditorInput.getCompositeName());    
            }
            else if (input instanceof SyncModelEditorInput)
            {
                SyncModelEditorInput syncModelInput = (SyncModelEditorInput)input;
                createNewSamModel(syncModelInput.getName(), null, _samModel.getSyncModel(), syncModelInput.getCompositeName());
            }
        }
    }
    
    /**
     * Connects the shared graph proxy to this editor's model, viewer, print action and navigation.
     */
    public class SamGraphEditorProxy extends GraphEditorProxy
    {
        private GraphicalEditorPrintAction _printAction = null;
        
        private SamGraphEditorProxy(Composite parent)
        {
            super(parent);
        }

        public void deselectionOccurred(IGraphEditPart part)
        {
            AbstractGraphicalEditPart agep = (AbstractGraphicalEditPart)part;
            // Highlighting is cleared only on active parts, since inactive ones may have been
            // removed from the viewer.
            if (agep.isActive())
            {
                part.highlightNeighborhood(false);
            }
        }

        public String getDefaultImageFileName()
        {
            assert(_samModel != null);
            String cName = _samModel.getName();
            assert cName != null;
            int lastDot = cName.lastIndexOf('.');
            if (lastDot != -1) {
                cName = cName.substring(0, lastDot);
            }
            return cName;
        }

        /**
         * Rebuilds the model for the current input kind, then makes it the upper viewer's
         * contents.
         */
        public void refreshViaComposite()
        {
            IEditorInput input = NewSAMModelEditor.this.getEditorInput();
            if (input instanceof IFileEditorInput)
            {
                readModel();
            }
            else if (input instanceof SamEditorInput)
            {
                SamEditorInput samEditorInput = (SamEditorInput)input;
                createNewSamModel(samEditorInput.getName(), samEditorInput.getProject(), _samModel.getSyncModel(), samEditorInput.getCompositeName());    
            }
            else if (input instanceof SyncModelEditorInput)
            {
                SyncModelEditorInput syncModelInput = (SyncModelEditorInput)input;
                createNewSamModel(syncModelInput.getName(), null, _samModel.getSyncModel(), syncModelInput.getCompositeName());
            }
            NewSAMModelEditor.this.getGraphicalViewer().setContents(NewSAMModelEditor.this.getModel());
        }

        public void forceFocus()
        {
            getGraphViewer().getControl().forceFocus();
        }
        
        public GraphModelPart getModelEditPart()
        {
            // Reads the top content part of the proxy's viewer, which is the editor's upper
            // viewer. It is null before contents are set.
            EditPart ep = getGraphViewer().getRootEditPart().getContents();
            if (ep == null)
                return null;
            assert (ep instanceof SamModelPart);
            return (SamModelPart)ep;
        }

        public IProject getProject()
        {
            assert(_samModel != null);
            return _samModel.getProject();
        }
        
        public Action getPrintAction()
        {
            // The print action is created on first request and reused afterwards.
            if (_printAction == null)
            {
                _printAction = new GraphicalEditorPrintAction(NewSAMModelEditor.this);
            }
            return _printAction;
        }

        public Object getGraphicalViewerContents()
        {
            return _samModel;
        }

        public SamNavigation getSamNavigation()
        {
            return _samNavigation;
        }
        
        public GraphicalEditor getGraphEditorImplementation()
        {
            return NewSAMModelEditor.this;
        }
    }
}
