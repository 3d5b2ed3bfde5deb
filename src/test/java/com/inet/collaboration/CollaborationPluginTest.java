/*
 * Checks, through the shared plug-in manager, that starting the plug-in registers exactly one bot
 * command, the serverstatus command. It also checks that its help step adds a help page processor
 * only once a plug-in carrying the help id is registered. Both checks count entries in the
 * process-wide manager, so they rely on it holding no such entries from before.
 */
package com.inet.collaboration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.inet.collaboration.bot.BotCommand;
import com.inet.collaboration.bot.BotCommandHelpProcessor;
import com.inet.collaboration.bot.serverstatus.ServerStatusBotCommand;
import com.inet.help.HelpServerPlugin;
import com.inet.help.api.HelpPageContentProcessor;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The plug-in's start, as the server runs it.
 */
class CollaborationPluginTest
{
    @Test
    void registersTheCommandAndTheHelpProcessorOnlyWithTheHelpPlugin()
    {
        ServerPluginManager manager = ServerPluginManager.getInstance();
        CollaborationPlugin plugin = new CollaborationPlugin();
        manager.register( ServerPlugin.class, plugin );
        plugin.init( manager );
        plugin.registerExtension( manager );
        List<BotCommand> commands = manager.get( BotCommand.class );
        assertEquals( 1, commands.size() );
        assertInstanceOf( ServerStatusBotCommand.class, commands.get( 0 ) );

        // With no help plug-in registered yet, this help step must add no processor; a null
        // container is enough here, as only the manager is inspected.
        plugin.registerHelp( null );
        assertEquals( List.of(), manager.get( HelpPageContentProcessor.class ) );

        manager.register( ServerPlugin.class, new HelpServerPlugin() );
        plugin.registerHelp( null );
        List<HelpPageContentProcessor> processors = manager.get( HelpPageContentProcessor.class );
        assertEquals( 1, processors.size() );
        assertInstanceOf( BotCommandHelpProcessor.class, processors.get( 0 ) );
    }
}
