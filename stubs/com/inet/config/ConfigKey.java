// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.config;

/**
 * The keys of the server's settings. The stand-in reads each from the Java system property of the key's name.
 */
public enum ConfigKey
{
    /** The external URL of the server. */
    SERVER_URL
}
