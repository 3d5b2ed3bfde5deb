// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

/**
 * A plug-in that the server loads.
 */
public interface ServerPlugin
{
    /**
     * Called first, when the server loads the plug-in.
     *
     * @param serverPluginManager the plug-in manager
     */
    void init( ServerPluginManager serverPluginManager );

    /**
     * Called when the server resets its state.
     */
    void reset();

    /**
     * Called when the server restarts.
     */
    void restart();

    /**
     * Register the plug-in's help.
     *
     * @param helpProviderContainer where the help is registered
     */
    void registerHelp( HelpProviderContainer helpProviderContainer );

    /**
     * Register the plug-in's extensions.
     *
     * @param serverPluginManager the plug-in manager
     */
    void registerExtension( ServerPluginManager serverPluginManager );
}
