/*
 * Expands placeholder abbr elements in a help page into a table of all registered bot commands.
 * process looks for each abbr whose first child is a plain text node reading BOT-COMMANDS. It asks
 * buildCommandTable for the table markup, parses that markup with Jsoup and swaps the resulting
 * div in for the abbr. buildCommandTable fetches the BotCommand extensions from
 * ServerPluginManager on every call, so the table reflects whatever commands are registered when
 * the page is processed.
 */
package com.inet.collaboration.bot;

import com.inet.collaboration.CollaborationPlugin;
import com.inet.help.HelpServerPlugin;
import com.inet.help.api.HelpPageContentProcessor;
import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.help.HelpPage;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

/**
 * Replace tag abbr with BOT-COMMANDS with a help table of all bot command plugins.
 *
 */
public class BotCommandHelpProcessor implements HelpPageContentProcessor {

    /**
     * @see com.inet.help.api.HelpPageContentProcessor#process(java.lang.String, org.jsoup.nodes.Document,
     *      java.util.List,java.util.Locale)
     */
    @Override
    public void process( @Nonnull String key, @Nonnull Document helpPageDocument, @Nonnull List<HelpPage> allHelpPages, @Nonnull Locale locale)
    {
        Elements elements = helpPageDocument.getElementsByTag( "abbr" );

        for( Element e : elements )
        {
            // An empty abbr has no child to inspect, and childNode(0) would fail on it.
            if( e.childNodeSize() == 0 )
            {
                continue;
            }
            Node childNode = e.childNode( 0 );
            // The class comparison is exact, so subclasses of TextNode are skipped as well as
            // element children.
            if( !childNode.getClass().equals( TextNode.class ) )
            {
                continue;
            }
            // Surrounding whitespace is ignored, but otherwise the marker must match exactly and
            // case-sensitively.
            if( !(((TextNode)childNode).text().trim().equals( "BOT-COMMANDS" )) )
            {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("<div class='botcommands'>");

            sb.append( buildCommandTable() );

            sb.append("</div>");

            try
            {
                // Parsing wraps the fragment in a full html/head/body document, so the body's
                // first child is the botcommands div built above, and that div replaces the abbr
                // in the help page.
                Document doc = Jsoup.parse( sb.toString() );
                Element body = doc.getElementsByTag( "body" ).first();
                if (body != null)
                {
                    e.replaceWith( body.childNode( 0 ) );
                }
            }
            catch( Exception ex )
            {
                // A failure leaves the abbr placeholder in place and is logged through the help
                // plugin's logger.
                HelpServerPlugin.LOGGER.error( ex );
            }

        }

    }


    /**
     * Build the command table for the help page.
     *
     * @return string representation of the table.
     */
    private String buildCommandTable()
    {
        // Commands without any syntax example are left out of the table, since each row shows one
        // example.
        StringBuilder sb = new StringBuilder();
        // filter all BOT commands
        List<BotCommand> botCommands =
            ServerPluginManager.getInstance().get( BotCommand.class ).stream().filter(
                                                                                       c -> c.getSyntaxExamples().size() > 0 ).collect(
                                                                                                                                        Collectors.toList() );

        sb.append( "<div class='level3'><div class='table'>" );
        sb.append( "<table class='inline licenseTable'>" );

        sb.append( "<thead>" );
        sb.append( "<tr><th>" );
        sb.append( CollaborationPlugin.MSG.getMsg( "botcommand.table.header.command" ) );
        sb.append( "</th><th>" );
        sb.append( CollaborationPlugin.MSG.getMsg( "botcommand.table.header.description" ) );
        sb.append( "</th></tr>" );
        sb.append( "</tr>" );
        sb.append( "</thead>" );

        for( BotCommand botCommand : botCommands )
        {
            List<String> syntaxExamples = botCommand.getSyntaxExamples();
            // Each command spans one row per example, and the description cell gets a rowspan
            // equal to this count; for example, three examples give rowspan='3' on the first row
            // only.
            int rowSpanSize = syntaxExamples.size();
            Iterator<String> iterator = syntaxExamples.iterator();
            boolean firstRun = true;
            while (iterator.hasNext())
            {
                String syntaxExample = iterator.next();

                String style = "border-top: 0;";
                // Every row except a command's last also drops its bottom border, so the example
                // cells of one command read as one block.
                if( iterator.hasNext() )
                {
                    style = style + "border-bottom: 0;";
                }
                sb.append( "<tr><td style='" + style + "'><b>" + syntaxExample + " </td>" );
                // if first run then add description
                if( firstRun && botCommand.getHelpDescription() != null)
                {
                    sb.append( "<td rowspan='" + rowSpanSize + "'>" );
                    sb.append( botCommand.getHelpDescription() );
                    sb.append( "</td></tr>" );
                    firstRun = false;
                }

            }
        }
        sb.append( "</table>" );

        sb.append( "</div></div>" );
        return sb.toString();
    }
}
