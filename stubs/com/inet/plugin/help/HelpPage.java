// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin.help;

/**
 * A page of the server's help.
 */
public interface HelpPage
{
}
