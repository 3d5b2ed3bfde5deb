// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

/**
 * Where a plug-in registers its help.
 */
public interface HelpProviderContainer
{
}
