package com.bea.al.sam.util;

import java.util.Date;

/**
 * Util class to help out using java objects.
 * <p>
 */
public class ObjectUtil
{
  // OBJECT METHODS
  
  /**
   * <p>
   * Returns the package name from a full classname. Doesn't actually check if
   * the class really exists. Just strips off the last part, before the last '.'.
   * Returns null, if no package was given, i.e. if the full name doesn't have
   * any dots.
   * <p>
   * @param className Fully qualified class name. Can be null (will be ignored).
   * @return The package name.
   */
  public static String getPackageName( String className )
  {
    if( className == null )
      return null ;
    // "com.foo.Bar" gives "com.foo". A name with no dot gives null, not "".
    int lastDotIndex = className.lastIndexOf( '.' );
    if( lastDotIndex < 0 )
      return null ;
    return className.substring( 0, lastDotIndex );
  }
  
  
  
  /**
   * <p>
   * Returns the class name from a full classname. Doesn't actually check if
   * the class really exists. Just strips off everything up to and including
   * the last '.'.
   * Returns the unchanged classname, if no package was used, i.e. if the full
   * name doesn't have any dots.
   * </p>
   * <p>
   * Examples:
   * <ul>
   * <li><code>getClassName("com.foo.bar.MyClass") == "MyClass"</code></li>
   * <li><code>getClassName("MyClass") == "MyClass"</code></li>
   * </ul>
   * </p>
   * <p>
   * @param fullClassName Fully qualified class name and a class name. May be null.
   * @return The class name without its package prefix.
   */
  public static String getClassName( String fullClassName )
  {
    if( fullClassName == null )
      return null ;
    int lastDotIndex = fullClassName.lastIndexOf( '.' );
    if( lastDotIndex < 0 )
      return fullClassName ;
    return fullClassName.substring( lastDotIndex + 1 /* skip dot itself */ );
  }
  
  // LOGIC
  
  /**
   * <p>
   * A <i>null-save</i> equals method. Returns true if both objects are either
   * both null or if their <code>equals()</code> method returns true.
   * <p>
   * @param o1 Object one (can be null). Objects are compared using their
   * <code>equals</code> method.
   * @param o2 Object two (can be null). Objects are compared using their
   * <code>equals</code> method.
   * @return True if both objects are either both null or if their
   * <code>equals()</code> method returns true.
   */
  static public boolean equalObjects( Object o1, Object o2 )
  {
    return equalObjects( o1, o2, false );
  }
  
  
  
  /**
   * <p>
   * A <i>null-save</i> equals method. Returns true if both objects are either
   * both null or if their <code>equals()</code> method returns true.
   * Comparisons of String objects can have case-sensitivity turned off.
   * <p>
   * @param o1 Object one (can be null). Objects are compared using their
   * <code>equals</code> method.
   * @param o2 Object two (can be null). Objects are compared using their
   * <code>equals</code> method.
   * @param ignoreCaseIfStr Whether or not object matching is to be case
   * insensitive if the objects are instances of String. Ignored otherwise.
   * @return True if both objects are either both null or equal.
   */
  static public boolean equalObjects( Object o1, Object o2, boolean ignoreCaseIfStr )
  {
    // The same reference, including two nulls, is equal without calling equals.
    if( o1 == o2 )
      return true ;
    if( o1 == null || o2 == null )
      return false ;
    
    boolean result ;
    // Case is ignored only when both values are Strings. Any other pair, even with the flag set,
    // uses equals.
    if( ignoreCaseIfStr && (o1 instanceof String) && (o2 instanceof String) )
    {
      result = ((String)o1).equalsIgnoreCase( (String)o2 );
    }
    else
    {
      result = o1.equals( o2 );
    }
    return result ;
  }
  
  
  
  /**
   * <p>
   * Compares two objects implementing the
   * <code>Comparable.compareTo</code> contract return values.
   * Objects are compared in the following order:
   * <ol>
   * <li>If both objects are instances of <code>String</code> return 
   * <code>((String)o1).compareTo((String)o2)</code></li>
   * <li>If <code>o1</code> implements <code>Comparable</code> return
   * <code>((Comparable)o1).compareTo(o2)</code></li>
   * <li>If <code>o2</code> implements <code>Comparable</code> return
   * <code>-1 * ((Comparable)o2).compareTo(o1)</code></li>
   * <li>If none of the objects are <code>Comparable</code> throw a 
   * <code>ClassCastException</code></li>
   * </ol>
   * The contract of the <code>Comparable.compareTo</code> method is implemented:
   * <p>Compares this object with the specified object for order. Returns a 
   *  negative integer, zero, or a positive integer as this object is less 
   *  than, equal to, or greater than the specified object.
   * <p>
   * @param o1 object one.
   * @param o2 object two.
   * @param ignoreCaseIfStr Whether or not object matching is to be case
   * insensitive if the objects are instances of String. Ignored otherwise.
   * @return According to the contract of the Comparable interface.
   */
  static public int compareTo( Object o1, Object o2, boolean ignoreCaseIfStr )
  {
    // When ignoring case, both strings are lowercased before comparing. Two nulls match no branch
    // and end in ClassCastException.
    if( (o1 instanceof String) && (o2 instanceof String) )
    {
      String s1 = (String) o1;
      String s2 = (String) o2;
      
      return
        ignoreCaseIfStr
        ? s1.toLowerCase().compareTo( s2.toLowerCase() ) 
            : s1.compareTo( s2 );
    }
    else if( o1 instanceof Comparable )
    {
      return ((Comparable)o1).compareTo( o2 );
    }
    else if( o2 instanceof Comparable )
    {
      // The result is negated so its sign still reads from o1's side. If o2.compareTo(o1) is 5,
      // this returns -5.
      return -1 * ((Comparable)o2).compareTo( o1 );
    }
    else
    {
      throw new ClassCastException();
    }
  }
  
  
  
  /**
   * Returns true if the given date lies in the past, false if it is null.
   */
  static public boolean isBeforeNow(Date d) {
    
    // A null date counts as not past. A date equal to now is also false, because after is strict.
    if (d == null) return false;
    Date today = new Date();
    
    return today.after(d);
  }
  
}
