/*
 * Builds the SAM editor's toolbar strip: an SWT canvas holding several draw2d FigureCanvases,
 * namely an optional navigation bar (up and down buttons plus a title), a plain left fill area, a
 * left toolbar with the graph-tracing and link-label buttons, the inherited zoom combo, and a
 * right toolbar with export, print and an optional refresh button. The constructor first derives
 * _paneHeight from the canvas font, and every figure size and button position depends on it. A
 * control listener on the parent then reflows the canvases into one, two or three rows of height
 * _paneHeight whenever the parent is resized. Mouse listeners on the label buttons forward presses
 * to the refresh action or the navigation object and hand focus back to the inherited
 * _graphEditor.
 */
package com.bea.al.sam.editor;

import com.bea.al.common.views.graph.GraphEditorToolbarPane;
import com.bea.al.sam.Activator;
import com.bea.al.sam.actions.RefreshSamAction;
import com.bea.al.sam.util.SamEditorUtil;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * Sam model editor toolbar 
 */
public class SamEditorToolbarPane extends GraphEditorToolbarPane {
  
  private Canvas _toolbarCanvas;
  
  private FigureCanvas _leftToolBarCanvas;
  private FigureCanvas _leftFillToolBarCanvas;
  private Figure _leftToolBarBGFigure;
  private FigureCanvas _rightToolBarCanvas;
  private Figure _rightToolBarBGFigure;
  
  private static final int LEFT_TOOLBAR_WIDTH = 65;
  private static final int RIGHT_TOOLBAR_WIDTH = 95;

  private static final int IMAGE_WIDTH = 24;
  private static final int IMAGE_HEIGHT = 18;

  private static int wrappingMinSize = 250;

  protected int _labelWidth = -1;
  protected int _labelYPos = -1;
  protected int _paneHeight = -1;
  protected int _figureHeight = -1;
  
  protected RefreshSamAction _refreshSamAction;
  protected Label _refreshBtn;
  
  protected static final Image _refreshImage =
      Activator.Images.REFRESH_IMAGE.getImage();
  protected static final Image _refreshHoverImage =
      Activator.Images.REFRESH_HOVER_IMAGE.getImage();
  
  // Navigate btn images
  protected static final Image _upImage=
    Activator.Images.UP_IMAGE.getImage();
  protected static final Image _upHoverImage=
    Activator.Images.UP_HOVER_IMAGE.getImage();
  protected static final Image _upDisabledImage=
    Activator.Images.UP_DISABLED_IMAGE.getImage();
  protected static final Image _downImage=
    Activator.Images.DOWN_IMAGE.getImage();
  protected static final Image _downHoverImage=
    Activator.Images.DOWN_HOVER_IMAGE.getImage();
  protected static final Image _downDisabledImage=
    Activator.Images.DOWN_DISABLED_IMAGE.getImage();
  
  private static final int NAVIGATOR_TOOLBAR_WIDTH = 63;
  
  private NewSAMModelEditor.SamNavigation _samNavigation;
  private FigureCanvas _navigateToolBarCanvas;
  private ToolBarFigure _navigateToolBarFigure;
  private Label _navigateUpBtn;
  private Label _navigateDownBtn;
  private Label _navigateTitle;
  
  
  public SamEditorToolbarPane(Composite parent,
                              RefreshSamAction refreshSamAction,
                              NewSAMModelEditor.SamNavigation samNavigation){
    _refreshSamAction = refreshSamAction;
    
    _samNavigation = samNavigation;
    
    _toolbarCanvas = new Canvas(parent, SWT.NONE);
    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    // _paneHeight is still -1 here because setSizeVariables runs below, so this hint matches SWT's
    // default; the resize listener later replaces this GridData with a computed height.
    gd.heightHint = _paneHeight;
    _toolbarCanvas.setLayoutData(gd);
    _toolbarCanvas.setBackground(SamEditorUtil.GREY_BLUE_BG_COLOR);
    
    parent.addControlListener(new SamToolbarControlListener());
    
    // Must follow the canvas creation, since it reads that canvas's font, and must precede every
    // create method, because they all size figures and centre buttons with _paneHeight.
    setSizeVariables();
    
    // Navigation is optional; without it the navigator fields stay null and the resize listener
    // counts its width as 0.
    if(_samNavigation!=null) {
      createNavigateToolBar();
      // The buttons now exist, so their icons and the title text can be set from the current
      // navigation state.
      updateNavigation();
    }
    
    createLeftFillCanvas();
    createLeftToolBar();
    
    createZoomCombo(_toolbarCanvas);

    createRightToolBar();

  }
  
  /**
   * Picks the enabled or disabled icon for each arrow and refreshes the title text from the
   * navigation object; does nothing when no navigation was supplied, and may be called again
   * whenever that state changes.
   */
  public void updateNavigation() {
    if(_samNavigation!=null) {
      _navigateUpBtn.setIcon(
        _samNavigation.canNavigateUp()? _upImage : _upDisabledImage);
      _navigateDownBtn.setIcon(
        _samNavigation.canNavigateDown()? _downImage : _downDisabledImage);
      _navigateTitle.setText(
        _samNavigation.getNavigateTitle());
    }
  }
  
  private void createNavigateToolBar() {
    _navigateToolBarCanvas = new FigureCanvas(_toolbarCanvas);
    _navigateToolBarCanvas.setHorizontalScrollBarVisibility(
        FigureCanvas.NEVER);
    _navigateToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
    
    _navigateToolBarFigure = new ToolBarFigure(this);
    _navigateToolBarFigure.setForegroundColor(SamEditorUtil.GREY_BLUE_BG_COLOR);
    _navigateToolBarFigure.setBackgroundColor(SamEditorUtil.LIGHT_BG_COLOR);
    _navigateToolBarFigure.setLayoutManager(new XYLayout());
    // These sizes only set the figure's own extent; the canvas bounds themselves are set by the
    // resize listener.
    _navigateToolBarFigure.setMinimumSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));
    _navigateToolBarFigure.setPreferredSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));

    _navigateToolBarCanvas.setContents(_navigateToolBarFigure);

    createNavigateToolBarButtons();

    layoutNavigateToolBarButtons();    
  }
  
  private void createLeftFillCanvas() {
    _leftFillToolBarCanvas = new FigureCanvas(_toolbarCanvas);
    _leftFillToolBarCanvas.setHorizontalScrollBarVisibility(
        FigureCanvas.NEVER);
    _leftFillToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
    
    // This figure gets no buttons; it only paints the toolbar background over the space the resize
    // listener leaves free.
    ToolBarFigure leftFillBGFigure = new ToolBarFigure(
        this);
    leftFillBGFigure.setForegroundColor(SamEditorUtil.GREY_BLUE_BG_COLOR);
    leftFillBGFigure.setBackgroundColor(SamEditorUtil.LIGHT_BG_COLOR);
    leftFillBGFigure.setLayoutManager(new XYLayout());
    leftFillBGFigure.setMinimumSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));
    leftFillBGFigure.setPreferredSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));

    _leftFillToolBarCanvas.setContents(leftFillBGFigure);
    

  }
  
  private void createLeftToolBar () {
    
    _leftToolBarCanvas = new FigureCanvas(_toolbarCanvas);
    _leftToolBarCanvas.setHorizontalScrollBarVisibility(FigureCanvas.NEVER);
    _leftToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
    
    _leftToolBarBGFigure = new ToolBarFigure(
        this);
    _leftToolBarBGFigure.setForegroundColor(SamEditorUtil.GREY_BLUE_BG_COLOR);
    _leftToolBarBGFigure.setBackgroundColor(SamEditorUtil.LIGHT_BG_COLOR);
    _leftToolBarBGFigure.setLayoutManager(new XYLayout());
    _leftToolBarBGFigure.setMinimumSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));
    _leftToolBarBGFigure.setPreferredSize(
        new Dimension(LEFT_TOOLBAR_WIDTH, _paneHeight));

    _leftToolBarCanvas.setContents(_leftToolBarBGFigure);

    createLeftToolBarButtons();

    layoutLeftToolBarButtons();
    
  }
  
  private void createRightToolBar () {
    
    _rightToolBarCanvas = new FigureCanvas(_toolbarCanvas);
    _rightToolBarCanvas.setHorizontalScrollBarVisibility(FigureCanvas.NEVER);
    _rightToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
    
    _rightToolBarBGFigure = new ToolBarFigureWithSeparator(
        this);
    _rightToolBarBGFigure.setForegroundColor(SamEditorUtil.GREY_BLUE_BG_COLOR);
    _rightToolBarBGFigure.setBackgroundColor(SamEditorUtil.LIGHT_BG_COLOR);
    _rightToolBarBGFigure.setLayoutManager(new XYLayout());
    _rightToolBarBGFigure.setMinimumSize(
        new Dimension(RIGHT_TOOLBAR_WIDTH, _paneHeight));
    _rightToolBarBGFigure.setPreferredSize(
        new Dimension(RIGHT_TOOLBAR_WIDTH, _paneHeight));

    _rightToolBarCanvas.setContents(_rightToolBarBGFigure);

    createRightToolBarButtons();

    layoutRightToolBarButtons();      
  }
  
  
  private void createLeftToolBarButtons() {
    
    createGraphTracingToolItem();
    
    createLinkLabelToolItem();

  }

  private void createRightToolBarButtons() {
    
    createExportToImageToolItem();    
    createPrintGraphToolItem();
    // The refresh button is only built when an action was supplied, and layoutRightToolBarButtons
    // relies on _refreshBtn staying null otherwise.
    if(_refreshSamAction!=null) {
      createRefreshToolItem();
    }
    
  }

  /**
   * Creates the refresh label button: a press runs the action only while it is enabled and then
   * returns focus to the graph editor either way, and the motion listener swaps between the normal
   * and hover images.
   */
  protected Figure createRefreshToolItem() {
    
    _refreshBtn = new Label(_refreshImage);
    _refreshBtn.setToolTip(new Label(_refreshSamAction.getText()));
    _refreshBtn.setOpaque(false);
    _refreshBtn.addMouseListener(
        new MouseListener.Stub() {
          public void mousePressed(MouseEvent me) {
            // With assertions on, this checks the rule that the button only exists when an action
            // was supplied.
            assert(_refreshSamAction!=null);
            if(_refreshSamAction.isEnabled()) {
              _refreshSamAction.run();
            }
            _graphEditor.forceFocus();            
          }
        });
     
    _refreshBtn.addMouseMotionListener(
        new ToolBarMouseMotionListener
          (this,
           _refreshBtn,
           _refreshImage,
           _refreshHoverImage,
           new HoverCondition(this)));
    
    return _refreshBtn;
  }
  
  private void layoutLeftToolBarButtons() {
    
    final int xinset = 5;
    // Centres the 18-px images vertically: a 22-px pane gives y = (22 - 18) / 2 = 2.
    final int y = (_paneHeight - IMAGE_HEIGHT) / 2;
    
    // Buttons step by image width plus inset, so the two left buttons sit at x 5 and x 34.
    int nextX = xinset;
    Rectangle r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    _leftToolBarBGFigure.add(_graphTracingBtn, r);
    nextX += IMAGE_WIDTH + xinset;

    r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    _leftToolBarBGFigure.add(_linkLableBtn, r);
    nextX += IMAGE_WIDTH + xinset;
  }
  
  private void layoutRightToolBarButtons() {
    
    final int xinset = 5;
    final int y = (_paneHeight - IMAGE_HEIGHT) / 2;
    
    // Right buttons land at x 10, 39 and, if refresh exists, 68, so the last one ends at 92 inside
    // the 95-px toolbar.
    int nextX = xinset + 5; // start a little further right
    
    Rectangle r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    _rightToolBarBGFigure.add(_exportBtn, r);
    nextX += IMAGE_WIDTH + xinset;

    r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    _rightToolBarBGFigure.add(_printBtn, r);
    nextX += IMAGE_WIDTH + xinset;

    if(_refreshBtn!=null) {
      r = new Rectangle
        (nextX,
         y,
         IMAGE_WIDTH,
         IMAGE_HEIGHT);
      _rightToolBarBGFigure.add(_refreshBtn, r);
      nextX += IMAGE_WIDTH + xinset;      
    }
  }  
  
  private void createNavigateToolBarButtons() {
    createNavigateUpToolItem();
    createNavigateDownToolItem();
    createNavigateTitle();
  }
  
  private void layoutNavigateToolBarButtons() {
    
    final int xinset = 5;
    final int y = (_paneHeight - IMAGE_HEIGHT) / 2;
    
    int nextX = xinset;
    Rectangle r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    // Same spacing as the left toolbar: up at x 5, down at x 34, which leaves nextX at 63 for the
    // title.
    _navigateToolBarFigure.add(_navigateUpBtn, r);
    nextX += IMAGE_WIDTH + xinset;

    r = new Rectangle
      (nextX,
       y,
       IMAGE_WIDTH,
       IMAGE_HEIGHT);
    _navigateToolBarFigure.add(_navigateDownBtn, r);
    nextX += IMAGE_WIDTH + xinset;
    
    // The title starts at x 63, equal to NAVIGATOR_TOOLBAR_WIDTH, so when the two- and three-row
    // layouts shrink the navigator canvas to that width the title lies outside it; only the
    // single-row layout, which widens that canvas, leaves room to show it.
    final int navigateTitleWidth = 800;
    r = new Rectangle
      (nextX,
       y,
       navigateTitleWidth,
       IMAGE_HEIGHT);
    _navigateToolBarFigure.add(_navigateTitle, r);
  }
  
  private Figure createNavigateUpToolItem() {
    
    _navigateUpBtn = new Label(_upImage);
    _navigateUpBtn.setToolTip(new Label("View Composites"));
    _navigateUpBtn.setOpaque(false);
    _navigateUpBtn.addMouseListener(
        new MouseListener.Stub() {
          public void mousePressed(MouseEvent me) {
            // Pressing does nothing while up navigation is impossible, and focus goes back to the
            // graph editor only after an actual move.
            if(_samNavigation.canNavigateUp()) {
              _samNavigation.navigateUp();
              _graphEditor.forceFocus();
            }
          }
        });
     
    _navigateUpBtn.addMouseMotionListener(
        new ToolBarMouseMotionListener
          (this,
           _navigateUpBtn,
           _upImage,
           _upHoverImage,
           new NavigateUpHoverCondition()));

    return _navigateUpBtn;
  }
  
  private Figure createNavigateTitle() {
    
    // The initial text is replaced right away by updateNavigation, which the constructor calls
    // after the buttons are built.
    _navigateTitle = new Label("YYY");
    _navigateTitle.setForegroundColor(SamEditorUtil.SELECTED_BACKGROUND_COLOR);
    _navigateTitle.setLabelAlignment(PositionConstants.LEFT);
    
    return _navigateTitle;
  }
  
  private Figure createNavigateDownToolItem() {
    
    _navigateDownBtn = new Label(_downImage);
    _navigateDownBtn.setToolTip(new Label("View Composite"));
    _navigateDownBtn.setOpaque(false);
    _navigateDownBtn.addMouseListener(
        new MouseListener.Stub() {
          public void mousePressed(MouseEvent me) {
            // Mirrors the up button: it acts only when navigating down is possible.
            if(_samNavigation.canNavigateDown()) {
              _samNavigation.navigateDown();
              _graphEditor.forceFocus();
            }
          }
        });
     
    _navigateDownBtn.addMouseMotionListener(
        new ToolBarMouseMotionListener
          (this,
           _navigateDownBtn,
           _downImage,
           _downHoverImage,
           new NavigateDownHoverCondition()));

    return _navigateDownBtn;
  }
  
  /**
   * Answers enableHover from canNavigateUp, so the hover check follows the same state that
   * updateNavigation uses to choose the disabled up icon.
   */
  private class NavigateUpHoverCondition extends HoverCondition
  {
    private NavigateUpHoverCondition() {
      super(SamEditorToolbarPane.this);
    }

    public boolean enableHover() {
      return _samNavigation.canNavigateUp();
    }
  }

  /**
   * Same as NavigateUpHoverCondition, but tied to canNavigateDown.
   */
  private class NavigateDownHoverCondition extends HoverCondition
  {
    private NavigateDownHoverCondition() {
      super(SamEditorToolbarPane.this);
    }

    public boolean enableHover() {
      return _samNavigation.canNavigateDown();
    }
  }
   
  
  /**
   * Derives all heights from the font: the pane is the font height plus 9, but never below 22, so
   * a 15-px font gives 24 and an 11-px font gives 22. The three inherited rectangle heights split
   * the pane in the ratio 8 : 10 : remainder of 22; for 24 that is 8, 10 and 6, and the remainder
   * keeps the sum exactly equal to the pane height despite integer division.
   */
  private void setSizeVariables(){
    FontMetrics fm =
        FigureUtilities.getFontMetrics(_toolbarCanvas.getFont());         
    _paneHeight =
               Math.max(22, fm.getHeight() + 9);
    _topPaneRectHeight1 = _paneHeight * 8 / 22;
    _topPaneRectHeight2 = _paneHeight * 10 / 22;
    _topPaneRectHeight3 = _paneHeight - (_topPaneRectHeight1 + _topPaneRectHeight2);
    
    _figureHeight = _paneHeight - 6;
  }

  public FigureCanvas getLeftToolbarCanvas() {
    return _leftToolBarCanvas;
  }

  public FigureCanvas getRightToolbarCanvas() {
    return _rightToolBarCanvas;
  }

  public Figure getGraphTracingButton() {
    return _graphTracingBtn;
  }
  
  public Figure getLinkLabelButton() {
    return _linkLableBtn;
  }
  
  public Figure getExportButton() {
    return _exportBtn;
  }
  
  public Figure getPrintButton() {
    return _printBtn;
  }
  
  public CCombo getZoomCombo() {
    return _zoomCombo;
  }


  /**
   * Registered on the parent composite, so it reflows the toolbar each time the editor area
   * changes size; moves are ignored.
   */
  private class SamToolbarControlListener implements ControlListener {

    public void controlMoved(ControlEvent e) {
    }
    
    public void controlResized(ControlEvent e) {
            
      // Uses the parent's width rather than this canvas's, because the canvas's own size is what
      // gets recomputed here.
      int width = _toolbarCanvas.getParent().getSize().x;
      
      int height = 0;
      // With a navigator (63 px): one row from 313 px, two rows from 218 px, else three; without
      // it the limits are 250 and 155.
      int nRows = 1;
      final int navigatorWidth = 
        _navigateToolBarCanvas != null? NAVIGATOR_TOOLBAR_WIDTH : 0;

      // For example, a width of 200 with no navigator is below 250 but at least 155, so two rows
      // of 22 px give a height of 44.
      if ( width >= (wrappingMinSize + navigatorWidth) ) {
        // everything fits in a single row
      } else if ( width >= (LEFT_TOOLBAR_WIDTH + navigatorWidth + 90) ) {
        nRows = 2;
      } else {
        nRows = 3;
      }
      
      height = nRows * _paneHeight;
      
      GridData gd = new GridData();
      gd.horizontalAlignment = GridData.FILL;
      gd.heightHint = height;
      gd.widthHint = width;
      // A fresh GridData on each resize carries the new row count's height to the parent layout.
      _toolbarCanvas.setLayoutData(gd);

      // The parent has to lay out first so the canvas gets its new height before the child
      // canvases are placed inside it.
      _toolbarCanvas.getParent().layout();

      // Centres the 16-px combo in a row: a 22-px pane gives a top margin of 3.
      final int topMargin = (_paneHeight - 16) / 2;
      
      if (nRows == 1) { // RIGHT - LEFT pane / Combo
        
        // Fills the row from the right edge leftwards: with a width of 400 the right toolbar sits
        // at 305, the combo at 215, the left toolbar at 150, and the fill covers 0 to 150.
        int x = width;
                
        _rightToolBarCanvas.setBounds(x - RIGHT_TOOLBAR_WIDTH, 
                                      0, 
                                      RIGHT_TOOLBAR_WIDTH,
                                      _paneHeight);
        x = x - RIGHT_TOOLBAR_WIDTH;
        
        //Formatting for zoom combo box
        _comboParent.setBounds((x - 90), 
                               topMargin, 
                               90, 
                               16);        
        
        x = x - 90;
        
        _leftToolBarCanvas.setBounds((x - LEFT_TOOLBAR_WIDTH), 
                                     0, 
                                     LEFT_TOOLBAR_WIDTH, 
                                     _paneHeight);
        
        _leftFillToolBarCanvas.setBounds(0, 
                                         0, 
                                         (x - LEFT_TOOLBAR_WIDTH), 
                                         _paneHeight);
        
        if(_navigateToolBarCanvas!=null) {
          // The navigator takes exactly the fill area's bounds, so with a navigator present the
          // two canvases overlap over the free left space.
          x = x - LEFT_TOOLBAR_WIDTH;
          _navigateToolBarCanvas.setBounds(0, 
                                           0, 
                                           x, 
                                           _paneHeight); 

        }
      } else if (nRows == 2) { // left above / Right over Combo
        
        if(_navigateToolBarCanvas!=null) {
          _navigateToolBarCanvas.setBounds(0, 
                                           0, 
                                           NAVIGATOR_TOOLBAR_WIDTH, 
                                           _paneHeight);
        }
        
        // Row one runs navigator, left toolbar and right toolbar from left to right; with a width
        // of 200 and a navigator, the left toolbar covers 63 to 128.
        _leftToolBarCanvas.setBounds(0+navigatorWidth, 
                                     0, 
                                     LEFT_TOOLBAR_WIDTH, 
                                     _paneHeight);
        
        // The right toolbar takes whatever is left of row one, which is 72 px in that example, and
        // can be narrower than RIGHT_TOOLBAR_WIDTH.
        int rightWidth = width - (LEFT_TOOLBAR_WIDTH + navigatorWidth);
        _rightToolBarCanvas.setBounds(width - rightWidth, 
                                      0, 
                                      rightWidth,
                                      _paneHeight);
        
        // The clamp keeps the fill width from going negative when the parent is narrower than the
        // combo.
        int x = Math.max(width - 90, 0);
        
        //Formatting for zoom combo box
        _comboParent.setBounds(0, 
                               _paneHeight + topMargin, 
                               90, 
                               16);        
        
        _leftFillToolBarCanvas.setBounds(90, 
                                         _paneHeight, 
                                         x, 
                                         _paneHeight);
      } else { //3 rows - Top row is left to right, second row right to left, third row combo box.
        
        if(_navigateToolBarCanvas!=null) {
          _navigateToolBarCanvas.setBounds(0, 
                                           0, 
                                           NAVIGATOR_TOOLBAR_WIDTH, 
                                           _paneHeight);          
        }
        
        // In this layout the left toolbar is given the full width but starts after the navigator,
        // so it runs past the right edge by the navigator's width.
        _leftToolBarCanvas.setBounds(navigatorWidth, 
                                     0, 
                                     width, 
                                     _paneHeight);
        
        _rightToolBarCanvas.setBounds(0, 
                                      _paneHeight, 
                                      width,
                                      _paneHeight);
        
        int x = Math.max(width - 90, 0);
        
        //Formatting for zoom combo box
        _comboParent.setBounds(0, 
                               2 * _paneHeight + topMargin, 
                               90, 
                               16);        
        
        _leftFillToolBarCanvas.setBounds(90, 
                                         2 * _paneHeight, 
                                         x, 
                                         _paneHeight);
      }      
    }
    
  }
  
}
