// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.config;

/**
 * The current value of a setting.
 *
 * @param <T> the type of the value
 */
public class ConfigValue<T>
{
    private final ConfigKey key;

    /**
     * Create the value for a key.
     *
     * @param key the key of the setting
     */
    public ConfigValue( ConfigKey key )
    {
        this.key = key;
    }

    /**
     * The current value: the system property named after the key, empty when unset.
     *
     * @return the value
     */
    @SuppressWarnings( "unchecked" )
    public T get()
    {
        return (T)System.getProperty( key.name(), "" );
    }
}
