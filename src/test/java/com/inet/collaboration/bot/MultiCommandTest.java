/*
 * Starts a two-step ask-and-greet command and checks how the shared MultiCommandController keeps
 * it. It is kept by channel and user, with the second context value playing no part, and a newer
 * start for the same pair replaces the older one. The command is dropped once it is finished. The
 * formatter records each simple reply and the title of each complex one, so the replies list shows
 * the order of all answers.
 */
package com.inet.collaboration.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A multi-step command, started as a chat message starts it, and kept by the controller.
 */
class MultiCommandTest
{
    private final List<String> replies = new ArrayList<>();

    private final BotResponseFormatter formatter = new BotResponseFormatter()
    {
        @Override
        public void formatResponse( String message )
        {
            replies.add( message );
        }

        @Override
        public void formatResponse( String title, String link, List<BotResponseField> fields )
        {
            replies.add( title );
        }
    };

    @Test
    void keepsTheStartedCommandForItsChannelAndUser()
    {
        MultiCommandController controller = MultiCommandController.getInstance();
        BotCommandContext context = new BotCommandContext( "C1", "1", "U1" );
        AskName first = new AskName();
        // Starting goes through respondToCommand, which hands the start text to handleNextStep;
        // that is why each start adds the question to replies.
        first.respondToCommand( context, "ask name", formatter );
        assertSame( first, controller.getRunningMultiCommandFor( new BotCommandContext( "C1", "2", "U1" ) ) );
        assertNull( controller.getRunningMultiCommandFor( new BotCommandContext( "C1", "2", "U2" ) ) );
        assertNull( controller.getRunningMultiCommandFor( new BotCommandContext( "C2", "2", "U1" ) ) );

        AskName second = new AskName();
        second.respondToCommand( context, "ask name", formatter );
        assertSame( second, controller.getRunningMultiCommandFor( context ) );
        // AskName's handleNextStep only stores the name and never touches the controller, so the
        // null that follows comes from the controller seeing isFinished now true.
        controller.getRunningMultiCommandFor( context ).handleNextStep( context, "Ada", formatter );
        assertNull( controller.getRunningMultiCommandFor( context ) );
        assertEquals( List.of( "What is your name?", "What is your name?", "Hello Ada" ), replies );
    }

    /**
     * A command of another plug-in that asks for a name, then greets.
     */
    private static class AskName implements MultiCommand
    {
        private String name;

        @Override
        public String getCommandRegex()
        {
            return "ask name";
        }

        @Override
        public List<String> getSyntaxExamples()
        {
            return List.of( "ask name" );
        }

        @Override
        public String getHelpDescription()
        {
            return "Asks for a name";
        }

        @Override
        public boolean handleNextStep( BotCommandContext context, String sourceMessage, BotResponseFormatter formatter )
        {
            if( sourceMessage.equals( "ask name" ) )
            {
                formatter.formatResponse( "What is your name?" );
            }
            else
            {
                // Any message other than the start text is taken as the name, e.g. Ada gives the
                // reply Hello Ada and makes isFinished true.
                name = sourceMessage;
                formatter.formatResponse( "Hello " + name );
            }
            // True for every message; the end of the command is reported only through isFinished.
            return true;
        }

        @Override
        public boolean isFinished( BotCommandContext userContext )
        {
            return name != null;
        }
    }
}
