package com.inet.collaboration.bot;

import com.inet.annotations.InternalApi;

/**
 * The context of a bot message, suitable for interactive commands.
 *
 */
@InternalApi
public class BotCommandContext
{
    /**
     * Channel id and user id together form the key under which MultiCommandController tracks a
     * running command. The message id is not part of that key. All three are stored as given.
     */
    private String userId;
    private String channelId;
    private String messageId;

    /**
     * Create the context of the command.
     * 
     * @param channelId the channel id of the message
     * @param messageId the id of the message
     * @param userId the user id of the message
     */
    public BotCommandContext( String channelId, String messageId, String userId )
    {
        this.channelId = channelId;
        this.messageId = messageId;
        this.userId = userId;
    }

    /**
     * The user of the message context.
     * 
     * @return the user id
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * The channel ID of the message context.
     * 
     * @return the channel id
     */
    public String getChannelId()
    {
        return channelId;
    }

    /**
     * The message Id of this context.
     * 
     * @return the message ID
     */
    public String getMessageId()
    {
        return messageId;
    }
}
