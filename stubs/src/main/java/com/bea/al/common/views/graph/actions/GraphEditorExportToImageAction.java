/* Stand-in for the maker's graph-framework action GraphEditorExportToImageAction (not available):
 * saves the diagram of a graphical viewer as an image file (PNG, JPEG or BMP by the file's
 * extension), asking the user where. */
package com.bea.al.common.views.graph.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class GraphEditorExportToImageAction extends Action
{
    private static final String[] EXTENSIONS = { "*.png", "*.jpg", "*.bmp" };

    private final GraphicalViewer _viewer;


    private final IProject _project;

    private final String _defaultFileName;

    /**
     * @param viewer the viewer that shows the figure
     * @param figure the diagram figure (the image is painted from the viewer's printable layers)
     * @param project the project offered as the place to save, or null
     * @param defaultFileName the file name offered, without extension
     */
    public GraphEditorExportToImageAction( GraphicalViewer viewer, IFigure figure, IProject project,
        String defaultFileName )
    {
        super( "&Export to Image..." );
        setToolTipText( "Export to Image" );
        _viewer = viewer;
        _project = project;
        _defaultFileName = defaultFileName;
    }

    public void run()
    {
        FileDialog dialog = new FileDialog( _viewer.getControl().getShell(), SWT.SAVE );
        dialog.setText( "Export to Image" );
        dialog.setFilterExtensions( EXTENSIONS );
        dialog.setFilterNames( new String[] { "PNG (*.png)", "JPEG (*.jpg)", "BMP (*.bmp)" } );
        if ( _project != null && _project.getLocation() != null )
        {
            dialog.setFilterPath( _project.getLocation().toOSString() );
        }
        dialog.setFileName( _defaultFileName + ".png" );
        dialog.setOverwrite( true );
        String path = dialog.open();
        if ( path == null )
        {
            return;
        }
        String lower = path.toLowerCase();
        int format = lower.endsWith( ".jpg" ) || lower.endsWith( ".jpeg" ) ? SWT.IMAGE_JPEG
            : lower.endsWith( ".bmp" ) ? SWT.IMAGE_BMP : SWT.IMAGE_PNG;
        if ( format == SWT.IMAGE_PNG && !lower.endsWith( ".png" ) )
        {
            path += ".png";
        }
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] { paint( _viewer.getControl().getDisplay() ) };
        loader.save( path, format );
        if ( _project != null )
        {
            try
            {
                _project.refreshLocal( IResource.DEPTH_INFINITE, null );
            }
            catch ( CoreException e )
            {
                // The file is written; the workspace finds it on its next refresh.
            }
        }
    }

    /**
     * Paints the viewer's printable layers, unscaled, over what is drawn on them (nodes, links,
     * labels) with a small margin.
     */
    private ImageData paint( Display display )
    {
        IFigure layers = ( (LayerManager) _viewer.getEditPartRegistry().get( LayerManager.ID ) )
            .getLayer( LayerConstants.PRINTABLE_LAYERS );
        Rectangle bounds = ( (FreeformFigure) layers ).getFreeformExtent().getCopy().expand( 10, 10 );
        Image image = new Image( display, Math.max( 1, bounds.width ), Math.max( 1, bounds.height ) );
        GC gc = new GC( image );
        SWTGraphics graphics = new SWTGraphics( gc );
        graphics.setBackgroundColor( _viewer.getControl().getBackground() );
        graphics.fillRectangle( 0, 0, bounds.width, bounds.height );
        graphics.translate( -bounds.x, -bounds.y );
        layers.paint( graphics );
        graphics.dispose();
        gc.dispose();
        ImageData data = image.getImageData();
        image.dispose();
        return data;
    }
}
