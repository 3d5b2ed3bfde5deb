// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes a server plug-in.
 */
@Retention( RetentionPolicy.RUNTIME )
public @interface PluginInfo
{
    /** @return the id of the plug-in */
    String id();

    /** @return the version of the plug-in */
    String version() default "";

    /** @return the group of the plug-in */
    String group() default "";

    /** @return the ids of the plug-ins that are used when loaded */
    String optionalDependencies() default "";

    /** @return the packages of the plug-in's API */
    String packages() default "";

    /** @return the flags of the plug-in */
    String flags() default "";
}
