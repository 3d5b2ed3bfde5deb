package com.inet.collaboration.bot;

import com.inet.annotations.InternalApi;

import java.util.List;

/**
 * A bot command that can handle different syntax alternatives.
 *
 */
@InternalApi
public interface BotCommand {

    /**
     * The regular expression for the command syntax.
     * 
     * @return the regex
     */
    public String getCommandRegex();

    /**
     * Verifies that the command can be handled in the given context. By default it just checks
     * {@link #getCommandRegex()} against the text. Subclasses have to override this method, e.g. if they need additional
     * permissions.
     * 
     * @param context the context of the command
     * @param text the text received after the triggered prefix
     * @return if true the method {@link #respondToCommand(BotCommandContext, String, BotResponseFormatter)} should be
     *         called otherwise some other generic error messages should be displayed.
     */
    public default boolean canHandle( BotCommandContext context, String text )
    {
        // String.matches needs the regex to match the whole text, not a part of it. A command that
        // should accept surrounding words needs wildcards at both ends, as in ".*serverstatus.*".
        return text.matches( getCommandRegex() );
    }

    /**
     * Do the logic of the command and send a response.
     * 
     * @param context The context of the command request.
     * @param text The command text entered by the user
     * @param formatter to format the response in a common manner.
     */
    public void respondToCommand( BotCommandContext context, String text, BotResponseFormatter formatter );

    /**
     * The list of example syntax that is used in the help.
     * 
     * @return the list of example syntax strings, e.g. options, or same command with different parameters.
     */
    public List<String> getSyntaxExamples();

    /**
     * Description for the help.
     * 
     * @return the description text
     */
    public String getHelpDescription();
}
