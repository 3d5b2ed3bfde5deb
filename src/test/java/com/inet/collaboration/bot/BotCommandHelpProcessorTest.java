/*
 * Renders a small help page through every processor in the shared manager and checks that the
 * plug-in swaps its marker for a two-column table of the registered bot commands. The serverstatus
 * command, from the plug-in itself, and two commands of another plug-in feed the table, in the
 * order they were registered.
 */
package com.inet.collaboration.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.inet.collaboration.CollaborationPlugin;
import com.inet.help.HelpServerPlugin;
import com.inet.help.api.HelpPageContentProcessor;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.junit.jupiter.api.Test;

/**
 * The help table of the bot commands, through the processor that the plug-in registers.
 */
class BotCommandHelpProcessorTest
{
    @Test
    void replacesTheMarkerWithTheCommandTable()
    {
        ServerPluginManager manager = ServerPluginManager.getInstance();
        manager.register( ServerPlugin.class, new HelpServerPlugin() );
        CollaborationPlugin plugin = new CollaborationPlugin();
        plugin.registerExtension( manager );
        // Both commands share one regex; only their syntax examples and description reach the
        // table, and two examples make this command span two rows.
        manager.register( BotCommand.class, new HelpCommand( List.of( "remind me", "remind list" ), "Reminders" ) );
        // A command without syntax examples gives no row, so its description must not appear
        // anywhere on the page.
        manager.register( BotCommand.class, new HelpCommand( List.of(), "Hidden" ) );
        plugin.registerHelp( null );

        // Only the abbr whose text is BOT-COMMANDS, blanks around it allowed, is the marker; the
        // empty abbr and the one holding HTML must stay untouched.
        Document page = Jsoup.parse( "<p><abbr></abbr><abbr> BOT-COMMANDS </abbr></p><p><abbr>HTML</abbr></p>" );
        for( HelpPageContentProcessor processor : manager.get( HelpPageContentProcessor.class ) )
        {
            processor.process( "bots", page, List.of(), Locale.ENGLISH );
        }

        // Elements.outerHtml joins the elements with newlines, removed here so the two remaining
        // abbr elements compare as one string.
        assertEquals( "<abbr></abbr><abbr>HTML</abbr>", page.select( "abbr" ).outerHtml().replace( "\n", "" ) );
        Element table = page.selectFirst( "div.botcommands table" );
        assertEquals( List.of( "Command", "Description" ), table.select( "th" ).eachText() );
        Elements rows = table.select( "tbody tr" );
        assertEquals( 3, rows.size() );
        assertEquals( "serverstatus", rows.get( 0 ).child( 0 ).text() );
        // The description sits once, in the command's first row, with rowspan 2 covering the next
        // row, which holds only the second example.
        assertEquals( List.of( "remind me", "Reminders" ), rows.get( 1 ).children().eachText() );
        assertEquals( "2", rows.get( 1 ).child( 1 ).attr( "rowspan" ) );
        assertEquals( List.of( "remind list" ), rows.get( 2 ).children().eachText() );
        assertFalse( page.text().contains( "Hidden" ) );
    }

    /**
     * A command of another plug-in, as the help sees it.
     */
    private static class HelpCommand implements BotCommand
    {
        private final List<String> syntaxExamples;

        private final String description;

        HelpCommand( List<String> syntaxExamples, String description )
        {
            this.syntaxExamples = syntaxExamples;
            this.description = description;
        }

        @Override
        public String getCommandRegex()
        {
            return "remind.*";
        }

        @Override
        public void respondToCommand( BotCommandContext context, String text, BotResponseFormatter formatter )
        {
            formatter.formatResponse( text );
        }

        @Override
        public List<String> getSyntaxExamples()
        {
            return syntaxExamples;
        }

        @Override
        public String getHelpDescription()
        {
            return description;
        }
    }
}
