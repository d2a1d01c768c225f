package com.bea.al.sam.util;

import java.net.URL;

public class UrlUtil
{
  /**
   * True when child lies beneath parent: same protocol and host, and child's path continues
   * parent's path past a '/'.
   */
  public static boolean isParentUrl( URL parent, URL child )
  {
    String parentPath = folderPath( parent );
    return parent.getProtocol().equals( child.getProtocol() )
      && parent.getHost().equals( child.getHost() )
      && child.getPath().length() > parentPath.length()
      && child.getPath().startsWith( parentPath );
  }

  /**
   * The part of child's path below parent, for example "sub/b.txt". Child must lie beneath parent.
   */
  public static String makeRelative( URL parent, URL child )
  {
    return child.getPath().substring( folderPath( parent ).length() );
  }

  private static String folderPath( URL url )
  {
    String path = url.getPath();
    return path.endsWith( "/" ) ? path : path + "/";
  }
}
