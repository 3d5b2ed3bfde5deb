// Stand-in for the host server's API, not part of the plug-in: written from the plug-in's callers.
package com.inet.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the extensions that the plug-ins register, by type.
 */
public class ServerPluginManager
{
    private static final ServerPluginManager INSTANCE = new ServerPluginManager();

    private final Map<Class<?>, List<Object>> extensions = new HashMap<>();

    /**
     * The manager of the server.
     *
     * @return the manager
     */
    public static ServerPluginManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Register an extension for a type.
     *
     * @param type the type
     * @param extension the extension
     * @param <T> the type
     */
    public <T> void register( Class<T> type, T extension )
    {
        extensions.computeIfAbsent( type, t -> new ArrayList<>() ).add( extension );
    }

    /**
     * The extensions registered for a type, in their order.
     *
     * @param type the type
     * @param <T> the type
     * @return the extensions
     */
    public <T> List<T> get( Class<T> type )
    {
        List<T> result = new ArrayList<>();
        for( Object extension : extensions.getOrDefault( type, List.of() ) )
        {
            result.add( type.cast( extension ) );
        }
        return result;
    }

    /**
     * The one extension registered for a type.
     *
     * @param type the type
     * @param <T> the type
     * @return the first extension, null when none is registered
     */
    public <T> T getSingleInstance( Class<T> type )
    {
        List<T> list = get( type );
        return list.isEmpty() ? null : list.get( 0 );
    }

    /**
     * Run the work only when the plug-in with the id is registered.
     *
     * @param id the id of the plug-in
     * @param executable the work
     */
    public void runIfPluginLoaded( String id, Executable executable )
    {
        for( ServerPlugin plugin : get( ServerPlugin.class ) )
        {
            PluginInfo info = plugin.getClass().getAnnotation( PluginInfo.class );
            if( info != null && info.id().equals( id ) )
            {
                executable.execute();
                return;
            }
        }
    }
}
