// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.classloader;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The translated messages of one resource bundle.
 */
public class I18nMessages
{
    private final String bundleName;

    private final Class<?> owner;

    /**
     * Create the messages for a bundle.
     *
     * @param bundleName the name of the resource bundle
     * @param owner the class whose class loader loads the bundle
     */
    public I18nMessages( String bundleName, Class<?> owner )
    {
        this.bundleName = bundleName;
        this.owner = owner;
    }

    /**
     * The text of a key with its placeholders {0}, {1}, ... filled.
     *
     * @param key the key in the bundle
     * @param args the values of the placeholders
     * @return the text
     */
    public String getMsg( String key, Object... args )
    {
        ResourceBundle bundle = ResourceBundle.getBundle( bundleName, Locale.getDefault(), owner.getClassLoader() );
        return MessageFormat.format( bundle.getString( key ), args );
    }
}
