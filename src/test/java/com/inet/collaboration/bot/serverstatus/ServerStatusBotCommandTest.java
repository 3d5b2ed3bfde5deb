/*
 * Runs the serverstatus command, as the plug-in registers it, against a formatter that records the
 * complex reply, and checks which fields it holds. Optional fields depend on system properties.
 * When these are cleared, the fields are left out and the link is null; when they are set, a Time
 * zone field, an External URL field and the link appear. The first BotCommand in the shared
 * manager is taken as the command.
 */
package com.inet.collaboration.bot.serverstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.inet.collaboration.CollaborationPlugin;
import com.inet.collaboration.bot.BotCommand;
import com.inet.collaboration.bot.BotCommandContext;
import com.inet.collaboration.bot.BotResponseFormatter;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseLinkValue;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseValue;
import com.inet.plugin.ApplicationDescription;
import com.inet.plugin.ServerPluginManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The serverstatus command as the plug-in registers it.
 */
class ServerStatusBotCommandTest
{
    private String title;

    private String link;

    /**
     * Keeps labels in reply order; cleared for each reply so the second run's fields replace the
     * first's.
     */
    private final Map<String, BotResponseValue> fields = new LinkedHashMap<>();

    private final BotResponseFormatter formatter = new BotResponseFormatter()
    {
        @Override
        public void formatResponse( String message )
        {
            // The command must answer only with the titled form, so a plain message fails the
            // test.
            fail( "no complex response: " + message );
        }

        @Override
        public void formatResponse( String responseTitle, String responseLink, List<BotResponseField> responseFields )
        {
            title = responseTitle;
            link = responseLink;
            fields.clear();
            responseFields.forEach( field -> fields.put( field.getLabel(), field.getValue() ) );
        }
    };

    @Test
    void answersWithTheServerStatus()
    {
        ServerPluginManager manager = ServerPluginManager.getInstance();
        manager.register( ApplicationDescription.class, new ApplicationDescription( "Test Server", "1.2.3" ) );
        new CollaborationPlugin().registerExtension( manager );
        BotCommand command = manager.get( BotCommand.class ).get( 0 );
        BotCommandContext context = new BotCommandContext( "C1", "1", "U1" );
        // Matching finds serverstatus inside a longer text; a text without that word is refused.
        assertTrue( command.canHandle( context, "show serverstatus please" ) );
        assertFalse( command.canHandle( context, "show the status please" ) );

        // properties that a JVM may leave unset
        System.clearProperty( "user.timezone" );
        System.clearProperty( "sun.os.patch.level" );
        command.respondToCommand( context, "serverstatus", formatter );
        assertEquals( "Server status", title );
        // With SERVER_URL unset the reply carries no link.
        assertNull( link );
        assertEquals( List.of( "Version", "Uptime", "Java version", "Operating system", "Memory", "CPU load" ),
                      List.copyOf( fields.keySet() ) );
        assertEquals( "Test Server 1.2.3", fields.get( "Version" ).getStringValue() );
        // The trailing blank is where the cleared patch level would go: with os.name Linux and
        // os.version 6.1 the field reads "Linux 6.1 ".
        assertEquals( System.getProperty( "os.name" ) + " " + System.getProperty( "os.version" ) + " ",
                      fields.get( "Operating system" ).getStringValue() );

        System.setProperty( "user.timezone", "Europe/Berlin" );
        System.setProperty( "SERVER_URL", "https://chat.example.com/" );
        command.respondToCommand( context, "serverstatus", formatter );
        assertEquals( "https://chat.example.com/", link );
        assertEquals( "Europe/Berlin", fields.get( "Time zone" ).getStringValue() );
        // The URL field is a link value, not plain text, so the cast also checks its type.
        BotResponseLinkValue url = (BotResponseLinkValue)fields.get( "External URL" );
        assertEquals( "https://chat.example.com/", url.getURL() );
    }
}
