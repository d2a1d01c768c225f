/*
 * Shortens a name to its part after the last slash and strips a trailing _Ref or _Reference.
 */
package com.bea.al.sam.util;

public class TextUtils
{
  public static String getShortName( String name)
  {
    String result = name;
    if (result != null)
    {
      int index = result.lastIndexOf("/");
      // A slash first or last keeps the whole name; "a/b_Ref" gives "b".
      if (index > 0 && index + 1 < result.length())
        result = result.substring(index + 1);
    }
    if(result == null)
      return null;
    else if(result.endsWith("_Ref"))
      return result.substring(0, result.indexOf("_Ref"));
    else if(result.endsWith("_Reference"))
      return result.substring(0, result.indexOf("_Reference"));
    else
      return result;
  }  
  
}
