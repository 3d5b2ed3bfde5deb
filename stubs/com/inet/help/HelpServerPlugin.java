// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.help;

import com.inet.logging.LogManager;
import com.inet.logging.Logger;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

/**
 * The server's help plug-in.
 */
@PluginInfo( id = "help" )
public class HelpServerPlugin implements ServerPlugin
{
    /**
     * The Logger
     */
    public static final Logger LOGGER = LogManager.getLogger( "Help" );

    @Override
    public void init( ServerPluginManager serverPluginManager )
    {
        // nothing to do
    }

    @Override
    public void reset()
    {
        // nothing to do
    }

    @Override
    public void restart()
    {
        // nothing to do
    }

    @Override
    public void registerHelp( HelpProviderContainer helpProviderContainer )
    {
        // nothing to do
    }

    @Override
    public void registerExtension( ServerPluginManager serverPluginManager )
    {
        // nothing to do
    }
}
