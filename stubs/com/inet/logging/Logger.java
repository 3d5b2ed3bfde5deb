// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.logging;

/**
 * A logger that writes to standard error.
 */
public class Logger
{
    private final String name;

    Logger( String name )
    {
        this.name = name;
    }

    /**
     * Log an error.
     *
     * @param throwable the error
     */
    public void error( Throwable throwable )
    {
        System.err.print( "[" + name + "] " );
        throwable.printStackTrace();
    }
}
