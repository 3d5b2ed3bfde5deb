// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.annotations;

/**
 * Marks a type as API for the server's own plug-ins.
 */
public @interface InternalApi
{
}
