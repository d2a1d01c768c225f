/* Stand-in for the maker's resource-loading helper (not available): looks up localized strings in
 * the resource bundle named after a class. */
package com.bea.workshop.common.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads strings from the resource bundle whose base name is the fully qualified name of a class
 * (for example {@code com.example.Foo} reads {@code com/example/Foo.properties}), loaded with that
 * class's class loader.
 */
public class ResourceLoader
{
    private final ResourceBundle _bundle;

    public ResourceLoader( Class<?> owner )
    {
        _bundle = ResourceBundle.getBundle( owner.getName(), Locale.getDefault(), owner.getClassLoader() );
    }

    public String resource( String key )
    {
        return _bundle.getString( key );
    }

    /**
     * Returns the string for the key with {0}, {1}, ... replaced by the arguments, as
     * {@link MessageFormat} does.
     */
    public String resource( String key, Object... args )
    {
        return MessageFormat.format( resource( key ), args );
    }
}
