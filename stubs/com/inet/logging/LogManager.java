// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.logging;

/**
 * Hands out the loggers.
 */
public class LogManager
{
    /**
     * The logger of a name.
     *
     * @param name the name
     * @return the logger
     */
    public static Logger getLogger( String name )
    {
        return new Logger( name );
    }
}
