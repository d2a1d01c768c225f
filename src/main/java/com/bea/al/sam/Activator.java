/*
 * Provides the plugin's singleton instance, registers each editor, toolbar and palette icon with
 * the plugin's image registry, and makes gray, translucent copies of images on demand. Each Images
 * constant holds an icon path built from the path constants. The first time the registry is
 * requested, initializeImageRegistry walks every Images value and stores a descriptor under that
 * path, so the path doubles as the registry key. Lookups through Images and convertImageToDimmed
 * go through getDefault, so they need the plugin to have been started and not yet stopped.
 */
package com.bea.al.sam;

import com.bea.workshop.common.util.logging.LoggingService;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The central plugin class; also acts as a singleton.
 */
public class Activator extends AbstractUIPlugin
{
  // Identifies the general icon directory.
  public static final String ICON_DIR = "icons/";
  public static final String TOOL_BAR_ICON_DIR = ICON_DIR + "toolbar/";
  
  // Identifies where the icons for the editor reside
  public static final String GHOSTED_REFERENCE_BADGE_NAME = ICON_DIR + "unresolved-badge-withAlpha.png";
  public static final String REFERENCE_BADGE_NAME = ICON_DIR + "outgoing-badge-withAlpha.png";
  public static final String SERVICE_BADGE_NAME = ICON_DIR + "incoming-badge-withAlpha.png";
  public static final String PROPERTY_BADGE_NAME = ICON_DIR + "rectangle-badge.png";
  public static final String SERVICE_IMAGE_NAME = ICON_DIR + "ingoing-chevron-16high.png";
  public static final String REFERENCE_IMAGE_NAME = ICON_DIR + "outgoing-chevron-02-16high.png";
  
  public static final String GHOSTED_REFERENCE_IMAGE_NAME = ICON_DIR + "unresolved-chevron.png"; 
  
  public static final String COMPONENT_IMAGE_NAME = ICON_DIR + "alsam-component.png";
  public static final String COMPOSITE_IMAGE_NAME = ICON_DIR + "alsam-composite.png";
  public static final String REFERENCE_16_NAME = ICON_DIR + "reference02-16.png";
  public static final String COMPONENT_BADGE_NAME = ICON_DIR + "alsam-component-16.png";
  public static final String SAM_HEADER_IMAGE_NAME = ICON_DIR + "alsam-icon-16-03.png";
  public static final String COMPONENT_HEADER_IMAGE_NAME = ICON_DIR + "icons/alsam-icon-16-03.png";
  
  // Toolbar Related Icons
  public static final String GRAPH_TRACING_ICON_NAME = TOOL_BAR_ICON_DIR + "node-selection-16.png";
  public static final String GRAPH_TRACING_ON_ICON_NAME = TOOL_BAR_ICON_DIR + "node-selection-on-16.png";
  public static final String GRAPH_TRACING_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "node-selection-hover-16.png";
  
  public static final String LINK_LABEL_ICON_NAME = TOOL_BAR_ICON_DIR + "edge-name-16.png";
  public static final String LINK_LABEL_ON_ICON_NAME = TOOL_BAR_ICON_DIR + "edge-name-on-16.png";
  public static final String LINK_LABEL_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "edge-name-hover-16.png";
 
  public static final String PRINT_ICON_NAME = TOOL_BAR_ICON_DIR + "print.gif";
  
  public static final String EXPORT_TO_IMAGE_ICON_NAME = TOOL_BAR_ICON_DIR + "save-image-16.png";
  public static final String EXPORT_TO_IMAGE_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "save-image-hover-16.png";
  
  public static final String PRINT_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "print-hover-16.png";
  public static final String REFRESH_ICON_NAME = TOOL_BAR_ICON_DIR + "refresh.gif";
  public static final String REFRESH_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "refresh-hover.gif";
  public static final String UP_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-blue-up.png";
  public static final String UP_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-blue-up-hover.png";
  public static final String UP_DISABLED_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-up-disabled.png";
  public static final String DOWN_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-blue-down.png";
  public static final String DOWN_HOVER_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-blue-down-hover.png";
  public static final String DOWN_DISABLED_ICON_NAME = TOOL_BAR_ICON_DIR + "arrow-down-disabled.png";
  
  // Palette Related Icons
  public static final String PALETTE_ICON_DIR = ICON_DIR + "palette/";
  
  public static final String WEB_SERVICE_ICON_NAME = PALETTE_ICON_DIR + "web-service-16.png";
  public static final String ELEMENTS_ICON_NAME = PALETTE_ICON_DIR + "design-elements-folder-16.png";
  public static final String METHOD_ICON_NAME = PALETTE_ICON_DIR + "new-web-method-16.png";
  public static final String CALLBACK_ICON_NAME = PALETTE_ICON_DIR + "new-callback-16.png";
  public static final String DELEGATE_ICON_NAME = PALETTE_ICON_DIR + "web-method-delegate-16.png";
  
  public static final String REFERENCE_BIG_NAME = ICON_DIR + "big-reference.png";
  public static final String SERVICE_BIG_NAME = ICON_DIR + "big-service.png";
  
  public static final String INTERFACE_IMAGE_ICON_NAME = ICON_DIR + "interface-16.png";
  public static final String INTERFACE_JAVA_IMAGE_ICON_NAME = ICON_DIR + "interface-java-16.png";
  public static final String INTERFACE_DATA_SERVICE_IMAGE_ICON_NAME = ICON_DIR + "interface-data-service-16.png";
  public static final String INTERFACE_WSDL_IMAGE_ICON_NAME = ICON_DIR + "interface-wsdl-16.png";
  public static final String BINDING_WS_IMAGE_ICON_NAME = ICON_DIR + "binding-ws-16.png";

  public static final String SAM_PROJECT_ICON_NAME = ICON_DIR + "sam-project-wiz.gif";
  
  
  /**
   * Prepended to dimmed-image keys so they cannot collide with the icon path keys, all of which
   * start with the icon directory.
   */
  private static final String DIMMED_IMAGE_KEY_PREFIX = "dimmed";
  
  public static final String PLUGIN_ID = "com.bea.al.sam.editor";
  
  /**
   * Set by the constructor when the framework creates the plugin and cleared in stop; getDefault
   * returns null outside that window.
   */
  private static Activator plugin;

  public Activator()
  {
    plugin = this;
  }

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    // Clearing the shared reference before the superclass shuts down makes later getDefault calls
    // return null rather than a stopped plugin.
    plugin = null;
    super.stop(context);
  }

  public static Activator getDefault()
  {
    return plugin;
  }
  
  /**
   * AbstractUIPlugin calls this once, the first time getImageRegistry is used, so every icon
   * descriptor is registered before any Images lookup returns.
   */
  @Override
  protected void initializeImageRegistry(ImageRegistry reg)
  {
    for (Images img : Images.values())
      img.init(reg);
  }

  /**
   * Each constant holds one plugin-relative icon path, used both to locate the file and as its
   * image registry key.
   */
  public enum Images
  {
    /*enum members*/
    SERVICE_BADGE_IMAGE     ( SERVICE_BADGE_NAME ),     
    GHOSTED_REFERENCE_BADGE_IMAGE     ( GHOSTED_REFERENCE_BADGE_NAME ),     
    REFERENCE_BADGE_IMAGE   ( REFERENCE_BADGE_NAME ),
    PROPERTY_BADGE_IMAGE    ( PROPERTY_BADGE_NAME ),
    SERVICE_IMAGE           ( SERVICE_IMAGE_NAME),
    REFERENCE_IMAGE         ( REFERENCE_IMAGE_NAME),
    GHOSTED_REFERENCE_IMAGE         ( GHOSTED_REFERENCE_IMAGE_NAME),
    COMPONENT_IMAGE         ( COMPONENT_IMAGE_NAME ),
    COMPOSITE_IMAGE         ( COMPOSITE_IMAGE_NAME ),
    REFERENCE_16_IMAGE      ( REFERENCE_16_NAME ),
    REFERENCE_BIG_IMAGE     ( REFERENCE_BIG_NAME ),
    SERVICE_BIG_IMAGE       ( SERVICE_BIG_NAME ),
    COMPONENT_BADGE_IMAGE   ( COMPONENT_BADGE_NAME ),
    HEADER_IMAGE            ( SAM_HEADER_IMAGE_NAME ),
    COMPONENT_HEADER_IMAGE  ( SAM_HEADER_IMAGE_NAME), 
    INTERFACE_IMAGE         ( INTERFACE_IMAGE_ICON_NAME),
    INTERFACE_JAVA_IMAGE    ( INTERFACE_JAVA_IMAGE_ICON_NAME),
    INTERFACE_DATA_SERVICE_IMAGE ( INTERFACE_DATA_SERVICE_IMAGE_ICON_NAME),
    INTERFACE_WSDL_IMAGE    ( INTERFACE_WSDL_IMAGE_ICON_NAME),
    BINDING_WS_IMAGE        ( BINDING_WS_IMAGE_ICON_NAME),
    
    WEB_SERVICE_IMAGE    ( WEB_SERVICE_ICON_NAME),
    ELEMENTS_IMAGE       ( ELEMENTS_ICON_NAME),
    METHOD_IMAGE         ( METHOD_ICON_NAME),
    CALLBACK_IMAGE       ( CALLBACK_ICON_NAME),
    DELEGATE_IMAGE       ( DELEGATE_ICON_NAME),
    
    GRAPH_TRACING_IMAGE       ( GRAPH_TRACING_ICON_NAME),
    GRAPH_TRACING_ON_IMAGE       ( GRAPH_TRACING_ON_ICON_NAME),
    GRAPH_TRACING_HOVER_IMAGE       ( GRAPH_TRACING_HOVER_ICON_NAME),
    LINK_LABEL_IMAGE       ( LINK_LABEL_ICON_NAME),
    LINK_LABEL_ON_IMAGE       ( LINK_LABEL_ON_ICON_NAME),
    LINK_LABEL_HOVER_IMAGE       ( LINK_LABEL_HOVER_ICON_NAME),
    PRINT_IMAGE       ( PRINT_ICON_NAME),
    EXPORT_TO_IMAGE_IMAGE       ( EXPORT_TO_IMAGE_ICON_NAME),
    EXPORT_TO_IMAGE_HOVER_IMAGE       ( EXPORT_TO_IMAGE_HOVER_ICON_NAME),
    PRINT_HOVER_IMAGE       ( PRINT_HOVER_ICON_NAME),
    REFRESH_IMAGE       ( REFRESH_ICON_NAME),
    REFRESH_HOVER_IMAGE       ( REFRESH_HOVER_ICON_NAME),
    UP_IMAGE       ( UP_ICON_NAME),
    UP_HOVER_IMAGE       ( UP_HOVER_ICON_NAME),
    UP_DISABLED_IMAGE       ( UP_DISABLED_ICON_NAME),
    DOWN_IMAGE       ( DOWN_ICON_NAME),
    DOWN_HOVER_IMAGE       ( DOWN_HOVER_ICON_NAME),
    DOWN_DISABLED_IMAGE       ( DOWN_DISABLED_ICON_NAME),
    
    SAM_PROJECT_IMAGE (SAM_PROJECT_ICON_NAME);

    /*members*/

    // key to use with image registry
    private String _key;

    Images(String key)
    {
      _key = key;
    }

    // Called to init the registry 
    private void init(ImageRegistry reg)
    {
      // Resolves the path inside this plugin's bundle. A missing file gives a null descriptor,
      // which is logged and left out of the registry, so getImage and getImageDescriptor later
      // return null for that constant.
      ImageDescriptor desc = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, _key);
      if (desc == null)
      {
        LoggingService.logWarning("", "ERROR LOADING IMAGE " + _key);

      }
      else
      {
        reg.put(_key, desc);
      }
    }

    // Allow clients to grab the image based off its key
    public Image getImage()
    {
      // The registry builds the Image from the stored descriptor on first request and hands back
      // the same instance afterwards.
      return getDefault().getImageRegistry().get(_key);
    }

    // Allow clients to grab the image descriptor based off its key
    public ImageDescriptor getImageDescriptor()
    {
      return getDefault().getImageRegistry().getDescriptor(_key);
    }
    

  }
  
  /**
   * Alpha applied to every pixel of a dimmed copy, on SWT's 0 to 255 scale, so 64 gives roughly a
   * quarter opacity.
   */
  private static final int DIMMED_IMAGE_ALPHA = 64;
  
  // We use the image registry to hold the converted dimmed images.
  //
  // To ensure the key does not conflict with others in the registry
  // a prefix will be added.
  public static Image convertImageToDimmed(Image image)
  {
    
    //pull from image registry
    Activator svc = getDefault();
    
    // Keys on the source image's string form, so passing the same Image object twice maps to one
    // cached copy under the prefix plus that image's toString.
    String key = DIMMED_IMAGE_KEY_PREFIX  + image.toString();
    
    Image dimmedImage = svc.getImageRegistry().get(key);
    
    // Only a cache miss builds a new copy; ImageRegistry.put rejects a key already in use, so the
    // lookup has to come first.
    if(dimmedImage == null)
    {
      // Makes a grayscale copy first, then takes its pixel data, sets the alpha and builds the
      // final image from it. The gray intermediate is disposed only after getImageData has copied
      // what is needed.
      Image tmpImage = new Image(Display.getDefault(), image, SWT.IMAGE_GRAY);
      ImageData imageData = tmpImage.getImageData();
      imageData.alpha = DIMMED_IMAGE_ALPHA;
      dimmedImage = new Image(Display.getDefault(), imageData);
      // Stored in the registry so later calls for the same source reuse this image instead of
      // allocating a new one.
      svc.getImageRegistry().put(key, dimmedImage);
      tmpImage.dispose();
    }
    
    // Return resulting image.
    return dimmedImage;
  }
  
}
