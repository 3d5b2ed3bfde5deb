package com.inet.collaboration.bot;

import com.inet.annotations.InternalApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller for running commands that have been started and will need more user input.
 *
 */
@InternalApi
public class MultiCommandController
{

    /**
     * Single shared instance, so every caller sees the same map of running commands.
     */
    private static final MultiCommandController INSTANCE = new MultiCommandController();

    /**
     * Keyed by "channelId;userId", so at most one command runs per user in each channel.
     * Registering again for the same pair replaces the earlier command.
     */
    private final Map<String, MultiCommand> runningCommands = new HashMap<>();

    /**
     * Get the instance for the controller.
     * 
     * @return the instance
     */
    public static MultiCommandController getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the running command for the user and channel or null if no command is running.
     * 
     * @param context the context of the message
     * @return the running command
     */
    public MultiCommand getRunningMultiCommandFor( BotCommandContext context )
    {
        // Finished commands are removed lazily during lookup. A finished command stays in the map
        // until the next lookup for the same channel and user.
        MultiCommand multiCommand = runningCommands.get( key( context ) );
        if (multiCommand != null && multiCommand.isFinished( context )) {
            unregisterRunningCommand( context );
            return null;
        }
        return multiCommand;
    }

    private String key( BotCommandContext context )
    {
        // Example: channel "C1" and user "U7" give the key "C1;U7".
        return context.getChannelId()+";"+context.getUserId();
    }
    /**
     * Set the running MultiCommand for the user and channel. Only one command can run for each channel/user combination.
     * 
     * @param context the context of the message
     * @param command the command that needs additional inputs
     */
    public void registerNewRunningCommand( BotCommandContext context, MultiCommand command )
    {
        runningCommands.put( key( context ), command );
    }

    /**
     * Remove the running multi command for the user and channel.
     * 
     * @param context the context of the message
     */
    public void unregisterRunningCommand( BotCommandContext context )
    {
        runningCommands.remove( key( context ) );
    }

}
