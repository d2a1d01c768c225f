/*
 * Supplies shared SWT colors for painting editor panes, a routine that paints a banded background,
 * and a way to open an IFile in the editor with id SAM-Editor. The colors are created once as
 * static constants, and several are aliases of others. paintGradient draws downwards from one
 * pixel below the top of the bounds; launchSamEditor opens the file either at once on the calling
 * thread or from a scheduled UI job.
 */
package com.bea.al.sam.util;

import com.bea.al.sam.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;

public final class SamEditorUtil {
  /**
   * Created with a null device when the class loads; several later constants reuse these same
   * Color objects rather than new ones.
   */
  public static final Color DARK_BG_COLOR = new Color(null, 236, 242, 247);
  public static final Color GREY_BLUE_BG_COLOR = new Color(null, 217, 228, 242); // Light blue
  public static final Color LIGHT_BG_COLOR = new Color(null, 255, 255, 255);
  public static final Color TOOLBAR_LIGHT_BG_COLOR = LIGHT_BG_COLOR;
  public static final Color TOOLBAR_DARK_BG_COLOR = new Color(null, 213, 221, 229);
  public static final Color SELECTED_BACKGROUND_COLOR = new Color(null, new RGB(0, 75, 150));

  
  public static final Color SELECTED_BACKGROUND_WOUT_FOCUS_COLOR = new Color(null, new RGB(224, 223, 227));
  public static final Color ARROW_FILL_COLOR = new Color(null, new RGB(118, 179, 240));
  public static final Color DROP_TARGET_HIGHLIGHT_COLOR = new Color(null, 0x00, 0x1F, 0x3F);
  public static final Color DOWNSTREAM_DROP_TARGET_HIGHLIGHT_COLOR = new Color(null, 0xf3, 0xf3, 0xf3);
  public static final Color DOWNSTREAM_NODE_DROP_TARGET_HIGHLIGHT_COLOR = new Color(null, 0xc6, 0x5B, 0x11);
  

  public static final Color SELECTED_FOREGROUND_COLOR = SamEditorUtil.LIGHT_BG_COLOR;
  public static final Color ARROW_BORDER_COLOR = new Color(null, new RGB(29, 106, 183));
  public static final Color SELECTED_BORDER_COLOR = new Color(null, new RGB(63, 95, 159));
  public static final Color STANDARD_BORDER_COLOR = new Color(null, new RGB(44, 146, 248));
  public static final Color NAV_PANE_SEPARATOR_COLOR = new Color(null, 239, 242, 245);
  public static final Color PATH_PANE_DARK_BORDER_COLOR = new Color(null, 185, 192, 198);


  public static final Color TOP_NAV_PANE_TOP_BORDER_COLOR = ARROW_BORDER_COLOR; 
  public static final Color TOP_NAV_PANE_BOTTOM_BORDER_COLOR = new Color(null, 185, 199, 217);
  public static final Color BOTTOM_NAV_PANE_TOP_BORDER_COLOR = ColorConstants.white;
  public static final Color BOTTOM_NAV_PANE_LIGHT_COLOR = GREY_BLUE_BG_COLOR;
  public static final Color BOTTOM_NAV_PANE_DARK_COLOR = TOP_NAV_PANE_BOTTOM_BORDER_COLOR;
  
  /**
   * Paints, from bounds.y + 1 down, a gradient band of height1 from the current foreground to the
   * background color, a second band of height2 with those colors swapped, a solid
   * GREY_BLUE_BG_COLOR band of height3, and a line under them. For bounds.y 10 with heights 4, 6
   * and 2, the bands start at y 11, 15 and 21 and the line is at y 23. The graphics colors stay
   * changed after return.
   */
  public static void paintGradient(Graphics g, Rectangle bounds, int height1, int height2, int height3) {
    int nextY = bounds.y + 1;
    g.fillGradient(bounds.x, nextY, bounds.width, height1, true);
    Color curBg = g.getBackgroundColor();
    g.setBackgroundColor(g.getForegroundColor());
    g.setForegroundColor(curBg);
    nextY += height1;
    g.fillGradient(bounds.x, nextY, bounds.width, height2, true);
    g.setBackgroundColor(GREY_BLUE_BG_COLOR);
    nextY += height2;
    g.fillRectangle(bounds.x, nextY, bounds.width, height3);
    int lastX = bounds.x + bounds.width;
    nextY += height3;
    g.setForegroundColor(TOP_NAV_PANE_BOTTOM_BORDER_COLOR);
    g.drawLine(bounds.x, nextY, lastX, nextY);
  }

  public static void launchSamEditor(final IFile file, boolean runAsync) {
    Runnable openSamRunnable = new Runnable() {
      public void run() {
        try {
          // Needs an active workbench window and page. An open failure is shown to the user and
          // not rethrown.
          Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new FileEditorInput(file),
              "SAM-Editor");
        } catch (PartInitException pie) {
          // A null shell parents the error dialog; the status shown comes from the failed open.
          ErrorDialog.openError(null, "Open SAM Editor", null, pie.getStatus());
        }
      }
    };
    // The async path schedules a short, non-user UI job with the workspace root as its rule, so it
    // waits while any other job holds a conflicting workspace rule.
    if (runAsync) {
      UIJob job = new UIJob("Open SAM Editor") {
  
        public IStatus runInUIThread(IProgressMonitor monitor) {
          openSamRunnable.run();
          return Status.OK_STATUS;
        }
      };
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      job.setRule(workspace.getRoot());
      job.setUser(false);
      job.setPriority(Job.SHORT);
      job.schedule();
    } else {
      openSamRunnable.run();
    }
  }

}
