// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

/**
 * The name and version of the server application.
 */
public class ApplicationDescription
{
    private final String applicationName;

    private final String version;

    /**
     * Create the description.
     *
     * @param applicationName the name of the application
     * @param version the version of the application
     */
    public ApplicationDescription( String applicationName, String version )
    {
        this.applicationName = applicationName;
        this.version = version;
    }

    /**
     * The name of the application.
     *
     * @return the name
     */
    public String getApplicationName()
    {
        return applicationName;
    }

    /**
     * The version of the application.
     *
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }
}
