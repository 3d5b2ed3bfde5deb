/*
 * Wires the collaboration bot features into the server plugin system. It registers the server
 * status command as a BotCommand extension. While the optional help plugin is loaded, it also adds
 * a help page processor that renders the registered bot commands as a table. The static logger and
 * message bundle are shared by the bot classes, and init, reset and restart do nothing because the
 * plugin keeps no state.
 */
package com.inet.collaboration;

import com.inet.classloader.I18nMessages;
import com.inet.collaboration.bot.BotCommand;
import com.inet.collaboration.bot.BotCommandHelpProcessor;
import com.inet.collaboration.bot.serverstatus.ServerStatusBotCommand;
import com.inet.help.api.HelpPageContentProcessor;
import com.inet.logging.LogManager;
import com.inet.logging.Logger;
import com.inet.plugin.Executable;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

/**
 * The main class for the collaboration plugin.
 *
 *
 */
@PluginInfo(id = "collaboration", version = "26.10.216", group = "integration", optionalDependencies = "help", packages = "com.inet.collaboration.bot", flags="optional")
//NOSONAR there is no state
public class CollaborationPlugin implements ServerPlugin
{

    /**
     * The Logger
     */
    public static final Logger LOGGER = LogManager.getLogger("Collaboration");

    /**
     * Internationlization classes
     */
    public static final I18nMessages MSG = new I18nMessages( "com.inet.collaboration.structure.i18n.ConfigStructure",
                                                             CollaborationPlugin.class );

    @Override
    public void registerHelp( HelpProviderContainer helpProviderContainer )
    {
        // The help plugin is only an optional dependency, so the processor, which is built on help
        // API types, is registered inside this guard, which runs it only when that plugin is
        // loaded.
        ServerPluginManager.getInstance().runIfPluginLoaded("help", new Executable()
        {

            @Override
            public void execute()
            {
                HelpPageContentProcessor.register( new BotCommandHelpProcessor() );
            }

        });
    }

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

    /**
     * Commands registered here are the ones the help table later reads back through
     * ServerPluginManager.
     */
    @Override
    public void registerExtension( ServerPluginManager serverPluginManager )
    {
        // implementations for the bot commands
        serverPluginManager.register( BotCommand.class, new ServerStatusBotCommand() );
    }

}
