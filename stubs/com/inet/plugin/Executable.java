// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

/**
 * A piece of work that the server runs.
 */
public interface Executable
{
    /**
     * Run the work.
     */
    void execute();
}
