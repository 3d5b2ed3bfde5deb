package com.inet.collaboration.bot;

import com.inet.annotations.InternalApi;

/**
 * An interface for bot commands that require additional input from the user.
 *
 */
@InternalApi
public interface MultiCommand extends BotCommand {

    /**
     * Handle the communication step for the running command.
     * 
     * @param context The current context for the user with the message.
     * @param sourceMessage the source message when it had been triggered or the last response of this command. Please
     *            notice that this might be different to the last received message to the Bot.
     * @param formatter to format a response.
     * @return true if there is an responce
     */
    boolean handleNextStep( BotCommandContext context, String sourceMessage, BotResponseFormatter formatter );

    /**
     * Registers this command with MultiCommandController as the running command for the channel
     * and user of the context, so that their next messages reach it. The first invocation is then
     * handled like any later step: handleNextStep receives the same arguments, and its boolean
     * result is dropped.
     */
    @Override
    public default void respondToCommand( BotCommandContext context, String sourceMessage,
            BotResponseFormatter formatter )
    {
       MultiCommandController.getInstance().registerNewRunningCommand( context, this );
       handleNextStep( context, sourceMessage, formatter );
    }

    /**
     * If this MultiCommand need more input from the user then false have to be returned. If it return true then
     * {@link #handleNextStep(BotCommandContext, String, BotResponseFormatter)} will not be called and a new command can
     * override this one for the same user.
     * 
     * @param userContext the context of the user and channel
     * @return true if no more input is needed
     */
    boolean isFinished( BotCommandContext userContext );
}
