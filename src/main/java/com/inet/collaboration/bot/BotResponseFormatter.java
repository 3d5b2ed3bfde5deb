package com.inet.collaboration.bot;

import com.inet.annotations.InternalApi;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Format the command response in a common manner.
 *
 */
@InternalApi
public interface BotResponseFormatter
{

    /**
     * Format a simple response with some text.
     * 
     * @param message the output text. This can contain formatting directives like HTML.
     */
    void formatResponse( String message );

    /**
     * Format a complex response with a label/value/link list.
     * 
     * @param title A title for the complex response.
     * @param link A general link for the title. Might be re-used as link for fields, or ignored.
     * @param fields the list of fields to display. This can only contain simple key/value fields.
     */
    void formatResponse( String title, String link, List<BotResponseField> fields );

    /**
     * A response field for a complex response.
     * 
     */
    @InternalApi
    public static class BotResponseField
    {
        /**
         * The value is an interface, so its text can be produced only when getStringValue is
         * called rather than when the field is built.
         */
        private String label;
        private BotResponseValue value;

        /**
         * Creates a field with label and value/link.
         * 
         * @param label the label of the field
         * @param value the value or link of the field
         */
        public BotResponseField( String label, BotResponseValue value )
        {
            this.label = label;
            this.value = value;
        }

        /**
         * The label for the field.
         * 
         * @return the label
         */
        public String getLabel()
        {
            return label;
        }

        /**
         * The value or link for the field.
         * 
         * @return the value/link
         */
        public BotResponseValue getValue()
        {
            return value;
        }

    }

    /**
     * A response field value for a complex response.
     * 
     */
    @InternalApi
    public static interface BotResponseValue
    {
        /**
         * Returns the value as string.
         * 
         * @return the value as string
         */
        String getStringValue();
    }

    /**
     * A response field value for a complex response as a link.
     * 
     */
    @InternalApi
    public static interface BotResponseLinkValue extends BotResponseValue
    {
        /**
         * The URL for the link value.
         * 
         * @return the url.
         */
        public String getURL();
    }

    /**
     * A link response field for a complex response as a link.
     * 
     */
    @InternalApi
    public static class BotResponseLinkValueImpl implements BotResponseLinkValue
    {
        /**
         * getStringValue returns label and getURL returns url. ServerStatusBotCommand passes the
         * same string for both.
         */
        private String label;
        private String url;

        /**
         * Creates a field value with a link.
         * 
         * @param label the display label of the link
         * @param url the URL of the link
         */
        public BotResponseLinkValueImpl( String label, @Nonnull String url )
        {
            this.label = label;
            this.url = url;
        }

        /** {@inheritDoc} */
        @Override
        public String getStringValue()
        {
            // This is the display label, not the URL. A formatter that reads only getStringValue
            // shows the label text without the link.
            return label;
        }

        /** {@inheritDoc} */
        @Override
        @Nonnull
        public String getURL()
        {
            return url;
        }
    }
}
