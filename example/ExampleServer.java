// Example of the host server's part, not part of the plug-in: it loads the plug-in, routes chat lines
// to its bot commands and renders a help page through its processors.

import com.inet.collaboration.CollaborationPlugin;
import com.inet.collaboration.bot.BotCommand;
import com.inet.collaboration.bot.BotCommandContext;
import com.inet.collaboration.bot.BotResponseFormatter;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseLinkValue;
import com.inet.collaboration.bot.MultiCommand;
import com.inet.collaboration.bot.MultiCommandController;
import com.inet.help.HelpServerPlugin;
import com.inet.help.api.HelpPageContentProcessor;
import com.inet.plugin.ApplicationDescription;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Starts the plug-ins as the server does, then renders the help page that is given as argument, or answers the
 * chat messages of standard input, one a line.
 */
public class ExampleServer
{
    /**
     * Start the example server.
     *
     * @param args the path of an HTML help page, or none for chat
     * @throws IOException if the page or standard input cannot be read
     */
    public static void main( String[] args ) throws IOException
    {
        ServerPluginManager manager = ServerPluginManager.getInstance();
        manager.register( ApplicationDescription.class, new ApplicationDescription( "Example Server", "1.0" ) );
        manager.register( ServerPlugin.class, new HelpServerPlugin() );
        manager.register( ServerPlugin.class, new CollaborationPlugin() );
        for( ServerPlugin plugin : manager.get( ServerPlugin.class ) )
        {
            plugin.init( manager );
            plugin.registerExtension( manager );
            plugin.registerHelp( new HelpProviderContainer()
            {
            } );
        }

        if( args.length > 0 )
        {
            Document page = Jsoup.parse( new File( args[0] ), "UTF-8" );
            for( HelpPageContentProcessor processor : manager.get( HelpPageContentProcessor.class ) )
            {
                processor.process( args[0], page, new ArrayList<>(), Locale.getDefault() );
            }
            System.out.println( page.outerHtml() );
            return;
        }

        BotResponseFormatter formatter = new BotResponseFormatter()
        {
            @Override
            public void formatResponse( String message )
            {
                System.out.println( message );
            }

            @Override
            public void formatResponse( String title, String link, List<BotResponseField> fields )
            {
                System.out.println( link == null ? title : title + " (" + link + ")" );
                for( BotResponseField field : fields )
                {
                    String text = field.getValue().getStringValue();
                    if( field.getValue() instanceof BotResponseLinkValue )
                    {
                        text += " <" + ((BotResponseLinkValue)field.getValue()).getURL() + ">";
                    }
                    System.out.println( field.getLabel() + ": " + text );
                }
            }
        };
        BufferedReader in = new BufferedReader( new InputStreamReader( System.in, StandardCharsets.UTF_8 ) );
        String line;
        for( int number = 1; (line = in.readLine()) != null; number++ )
        {
            String text = line;
            BotCommandContext context = new BotCommandContext( "example", String.valueOf( number ), "user" );
            MultiCommand running = MultiCommandController.getInstance().getRunningMultiCommandFor( context );
            if( running != null )
            {
                running.handleNextStep( context, text, formatter );
                continue;
            }
            BotCommand command = manager.get( BotCommand.class ).stream()
                                        .filter( c -> c.canHandle( context, text ) ).findFirst().orElse( null );
            if( command != null )
            {
                command.respondToCommand( context, text, formatter );
            }
            else
            {
                System.out.println( "No command understands: " + text );
            }
        }
    }
}
