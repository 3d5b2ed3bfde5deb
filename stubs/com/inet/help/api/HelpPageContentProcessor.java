// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.help.api;

import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.help.HelpPage;

import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Document;

/**
 * Changes the content of a help page before it is shown.
 */
public interface HelpPageContentProcessor
{
    /**
     * Process the page.
     *
     * @param key the key of the page
     * @param helpPageDocument the page
     * @param allHelpPages all pages of the help
     * @param locale the language of the page
     */
    void process( String key, Document helpPageDocument, List<HelpPage> allHelpPages, Locale locale );

    /**
     * Register a processor with the server, where the help finds it.
     *
     * @param processor the processor
     */
    static void register( HelpPageContentProcessor processor )
    {
        ServerPluginManager.getInstance().register( HelpPageContentProcessor.class, processor );
    }
}
