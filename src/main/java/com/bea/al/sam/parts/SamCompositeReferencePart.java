/*
 * Edit part for a reference on a composite, whose look depends on its parent. Inside a group
 * composite it is a badge that owns its outgoing links; otherwise it is a full node figure,
 * ghosted when unresolved. The context menu may offer a resolve action. That action connects
 * through AlerUtil and runs AnalyzeMatches for this single reference. It then shows the candidates
 * in a dialog, and on OK writes the chosen matches into the sync model, fires the resulting events
 * and refreshes the editor.
 */
package com.bea.al.sam.parts;

import com.bea.al.common.views.aler.AlerUtil;
import com.bea.al.common.views.aler.dialog.ResolveReferencesDialog;
import com.bea.al.common.views.aler.widgets.AnalyzeMatches;
import com.bea.al.common.views.aler.widgets.ResolveReferenceInfo;
import com.bea.al.common.views.graph.IGraphEditor;
import com.bea.al.common.views.graph.figures.GraphNodeFigure;
import com.bea.al.core.SyncPluginMgr;
import com.bea.al.core.event.SCAModelEvent;
import com.bea.al.sam.Activator;
import com.bea.al.sam.editor.NewSAMModelEditor;
import com.bea.al.sam.figures.SamImageFigure;
import com.bea.al.sam.model.SAMComposite;
import com.bea.al.sam.model.SamGroupComposite;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamReference;
import com.bea.al.sam.util.TextUtils;
import com.bea.sync.model.SyncModel;
import com.bea.workshop.common.ui.dialogs.DialogService;
import com.bea.workshop.common.util.ResourceLoader;
import com.bea.workshop.common.util.logging.LoggingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.osoa.xmlns.sca.x10.Reference;

public class SamCompositeReferencePart extends SamReferencePart {
    
    public SamCompositeReferencePart
        (
        SamReference ref,
        IGraphEditor editor,
        SamModel samModel
        )
    {
        super(ref, editor);
        // The model is required because the resolve action reads the project, file, sync model and
        // current composite from it.
        assert(samModel != null);
        _currentSamModel = samModel;
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    
    protected IFigure createFigure() {
        // The badge or full-node choice is made once, on the first call; the cached figure is not
        // rebuilt if the parent changes later.
        if (_figure == null) {
            SamReference ref = getSamReference();
            if (ref.getParent() instanceof SamGroupComposite) {
                _figure = new SamImageFigure(Activator.Images.REFERENCE_BADGE_IMAGE.getImage(), getModel().getName());
            }
            else {
                _figure = new SamCompositeReferenceFigure();
            }
        }
        
        return _figure;
    }
    
    public List getModelSourceConnections() {
        // Under a group composite the reference supplies its own outgoing links; in every other
        // case the superclass decides.
        if (getSamReference().getParent() instanceof SamGroupComposite) {
            return getSamReference().getOutConnections();    
        }
        return super.getModelSourceConnections();
    }
    
    public void buildContextMenu(IMenuManager menuMgr) {
        // The graph editor must be a SamGraphEditorProxy for this cast to succeed.
        IEditorInput editorInput = 
            ((NewSAMModelEditor.SamGraphEditorProxy)getGraphEditor()).getGraphEditorImplementation().getEditorInput(); 
        try {    
            // The resolve item is added only when the editor input is not a file, or the project
            // has no sync end point. A CoreException from the end-point lookup is logged and no
            // item is added.
            if (!(editorInput instanceof IFileEditorInput) ||
                SyncPluginMgr.getSyncEndPointForProject(_currentSamModel.getProject()) == null) {
                menuMgr.add(new ResolveExternalReferenceAction());
            }
        } catch (CoreException ce) {
            LoggingService.logException(Activator.getDefault(), ce);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    
    private class ResolveExternalReferenceAction extends Action {
        private ResolveExternalReferenceAction() {
            setText(_resourceLoader.resource("resolve-reference-text", new Object[] {}));
        }
        
        public void run() {
            Display display = Display.getDefault();
            if (display == null) {
                return;
            }
            // BusyIndicator.showWhile runs the work on the calling thread while showing a busy
            // cursor.
            BusyIndicator.showWhile(display, new Runnable() {
                public void run() {
                    // stop if no connection could be made
                    if (AlerUtil.connectToAlerIfNecessary() == null) {
                        // A null connection means the repository could not be reached, so the
                        // action ends silently.
                        return;
                    }
                    SyncModel model = _currentSamModel.getSyncModel();
                    
                    SAMComposite sc = _currentSamModel.getCurrentSamComposite();
                    
                    String compName = sc.getName();
                    
                    // Maps a composite name to the references to analyse; here it holds one entry,
                    // for example "OrderComposite" mapped to a list holding just this reference.
                    Map<String, List<Reference>> compsToRefsMap = new HashMap<String, List<Reference>>();
                    List<Reference> refs = new ArrayList<Reference>();
                    refs.add(getSamReference().getSCAReference());
                    compsToRefsMap.put(compName, refs);
                    
                    AnalyzeMatches am = new AnalyzeMatches(compsToRefsMap, model);
                    am.analyze();
                    
                    List<ResolveReferenceInfo> rrInfo = am.getResolveReferenceInfo();
                    // With no candidates the user gets an information dialog and nothing is
                    // changed.
                    if (rrInfo == null || rrInfo.size() <= 0) {
                        DialogService.showInfoDialog(_resourceLoader.resource("no-matches-dlg-title", new Object[0]),
                                _resourceLoader.resource("no-matches-dlg-msg", new Object[0]));
                    }
                    else {            
                        ResolveReferencesDialog dlg = new ResolveReferencesDialog(model, rrInfo);
                        // create() builds the dialog's widgets before open(), and only an OK
                        // result applies the chosen matches.
                        dlg.create();
                        if (dlg.open() == Window.OK) {
                            // The sync model is updated from the user's chosen matches. The
                            // returned events are then broadcast with the model's project, file
                            // and sync model so listeners can react.
                            List<SCAModelEvent> events =
                                AlerUtil.updateSyncModelWithResolveReferences(dlg.getServiceReferenceMatches(),
                                    _currentSamModel.getProject());
                            SyncPluginMgr.fireEvents(events,
                                    _currentSamModel.getProject(), _currentSamModel.getFile(),
                                    _currentSamModel.getSyncModel());
                                // The diagram refresh is queued with asyncExec, so it runs on the
                                // UI thread after this runnable and the busy indicator have
                                // finished.
                                display.asyncExec(new Runnable() {
                                public void run() {
                                    ((NewSAMModelEditor.SamGraphEditorProxy)getGraphEditor()).refreshViaComposite();
                                }
                            });
                        }
                    }
                }
            });
        }
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    
    private class SamCompositeReferenceFigure extends GraphNodeFigure {
        private SamCompositeReferenceFigure() {
            // Both the image and the tooltip depend on isUnresolved(), evaluated once at
            // construction. The node shows the short name, while the tooltip shows the full name,
            // prefixed by the unresolved resource text and a space when unresolved.
            super(getSamReference().isUnresolved()
              ? Activator.Images.GHOSTED_REFERENCE_IMAGE.getImage()
              : Activator.Images.REFERENCE_IMAGE.getImage(),
              TextUtils.getShortName(getModel().getName()), false);
            Label ttLabel = new Label();
            String ttText = getSamReference().isUnresolved() ?
                _resourceLoader.resource("unresolved-tool-tip-prefix", new Object[]{}) + " " :
                "";
            ttLabel.setText(ttText + getModel().getName());
            setToolTip(ttLabel);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    
    private static final ResourceLoader _resourceLoader =
        new ResourceLoader(SamCompositeReferencePart.class);
    
    /////////////////////////////////////////////////////////////////////////////////
    
    private IFigure _figure = null;
    /**
     * Set once in the constructor; the action and the menu logic read the project, file and sync
     * model from it.
     */
    private SamModel _currentSamModel;
}
