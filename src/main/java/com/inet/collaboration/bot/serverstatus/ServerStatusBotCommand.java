/*
 * Implements a bot command that answers with a snapshot of the running server: product name and
 * version, JVM uptime, Java and OS details, heap use, CPU load, timezone and the configured
 * external URL. respondToCommand gathers each value into a list of label/value fields and passes
 * the list to the formatter as one complex response. When the external URL is set, it also becomes
 * the title link. getSystemProperty turns missing or unknown system properties into empty strings
 * so that optional fields can be dropped.
 */
package com.inet.collaboration.bot.serverstatus;

import com.inet.collaboration.CollaborationPlugin;
import com.inet.collaboration.bot.BotCommand;
import com.inet.collaboration.bot.BotCommandContext;
import com.inet.collaboration.bot.BotResponseFormatter;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseField;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseLinkValueImpl;
import com.inet.collaboration.bot.BotResponseFormatter.BotResponseValue;
import com.inet.config.ConfigKey;
import com.inet.config.ConfigValue;
import com.inet.plugin.ApplicationDescription;
import com.inet.plugin.ServerPluginManager;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Bot command that responds with the status of the server.
 */
public class ServerStatusBotCommand implements BotCommand {

    /**
     * This is a static handle on the server URL setting, which respondToCommand reads once per
     * command.
     */
    private static final ConfigValue<String> serverUrl = new ConfigValue<>( ConfigKey.SERVER_URL );

    @Override
    public String getCommandRegex() {
        // canHandle matches this regex against the whole text with String.matches, so any
        // single-line text containing serverstatus qualifies, for example "show serverstatus
        // please". Because . excludes line breaks by default, multi-line text does not match.
        return ".*serverstatus.*";
    }

    @Override
    public void respondToCommand( BotCommandContext context, String text, BotResponseFormatter formatter )
    {

        List<BotResponseField> fields = new ArrayList<BotResponseField>();

        // add version label
        ApplicationDescription applicationDescription =
            ServerPluginManager.getInstance().getSingleInstance( ApplicationDescription.class );
        String versionTitle = "Version";
        // The lambda builds the localized product label from the application name and version only
        // when getStringValue is called.
        BotResponseValue versionValue =
            () -> CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.productlabel",
                                                  applicationDescription.getApplicationName(),
                                                  applicationDescription.getVersion().toString() );
        fields.add( new BotResponseField( versionTitle, versionValue ) );

        // add uptime label
        long uptime = ManagementFactory.getRuntimeMXBean().getUptime();
        String uptimeTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.uptime" );
        // Uptime is the number of milliseconds since JVM start, shown as hours:minutes:seconds
        // with no upper bound on hours. For example, 3,725,000 ms gives 3725000/3600000 = 1 hour,
        // 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so 1:02:05.
        BotResponseValue uptimeValue = () -> String.format( "%d:%02d:%02d",uptime / (1000*60*60), uptime / (1000*60) % 60,
                                                            uptime / 1000 % 60 );
        fields.add( new BotResponseField( uptimeTitle, uptimeValue ) );

        // add javaVersion label
        String javaVersion = getSystemProperty( "java.version" );
        String javaArch = getSystemProperty( "os.arch" );
        String javaVendor = getSystemProperty( "java.vendor" );
        String javaVersionCompleteLabel = javaVersion + " (" + javaArch + ") " + javaVendor;

        if( !javaVersionCompleteLabel.isBlank() )
        {
            String javaVersionTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.javaVersion" );
            BotResponseValue javaVersionValue = () -> javaVersionCompleteLabel;
            fields.add( new BotResponseField( javaVersionTitle, javaVersionValue ) );
        }

        // add OS label
        String os = getSystemProperty( "os.name" );
        String osVersion = getSystemProperty( "os.version" );
        String osPatch = getSystemProperty( "sun.os.patch.level" );
        String osCompleteLabel = os + " " + osVersion + " " + osPatch;

        // The combined string is blank only when all three OS properties are missing or unknown,
        // because the separating spaces alone count as blank.
        if( !osCompleteLabel.isBlank() )
        {
            String osTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.os" );
            BotResponseValue osValue = () -> osCompleteLabel;
            fields.add( new BotResponseField( osTitle, osValue ) );
        }

        // Max memory is the heap ceiling, and used memory is the allocated heap minus its free
        // part; both are cut to whole megabytes, for example 4,294,967,296 bytes / 1024 / 1024 =
        // 4096 MB.
        long maxMemoryMB = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long usedMemoryMB =
            ( Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() ) / 1024 / 1024;
        // add memory label
        String memoryTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.memory" );
        BotResponseValue memoryValue = () -> String.format( "%d MB / %d MB",usedMemoryMB, maxMemoryMB );
        fields.add( new BotResponseField( memoryTitle, memoryValue ) );

        // add cpu load label
        OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();

        double load = 0.0;

        // Windows is sampled through the com.sun.management bean below, and other systems use the
        // load average from the standard bean.
        boolean isWindows = System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" );

        Method systemCpuLoadMethod = null;
        if( isWindows )
        {
            try
            {
                // Looked up by reflection. Any failure leaves systemCpuLoadMethod null, and the load
                // then stays 0.0.
                systemCpuLoadMethod = com.sun.management.OperatingSystemMXBean.class.getMethod( "getSystemCpuLoad" );
                systemCpuLoadMethod.setAccessible( true );

            }
            catch( Throwable e )
            {
                // not available
            }
            if( systemCpuLoadMethod != null )
            {
                // sample the system cpu load for about two seconds and average it
                long startTime = System.currentTimeMillis();
                // The first sample is taken before any increment, so count always equals the
                // number of invoke calls made, including one that throws.
                int count = 1;
                double cpuTime = 0.0;

                try
                {
                    do
                    {
                        double value = (double)systemCpuLoadMethod.invoke( osBean );
                        // getSystemCpuLoad reports a fraction from 0 to 1, or a negative value
                        // when it is unavailable. Negative samples add nothing but still count;
                        // for example, samples 0.2, 0.3 and -1 give (20 + 30) / 3 = 16.7.
                        if( value >= 0 )
                        {
                            cpuTime += value * 100;
                        }
                        // The time check comes after each sample, so the loop ends with the first
                        // sample taken at or past two seconds, roughly twenty samples at the 100
                        // ms pause.
                        if( System.currentTimeMillis() - startTime >= 2000 )
                        {
                            break;
                        }
                        try
                        {
                            // An interrupt is swallowed, and sampling continues until the two
                            // seconds have passed.
                            Thread.sleep( 100 );
                        }
                        catch( InterruptedException e )
                        {
                            // ignore
                        }
                        count++;
                    }
                    while( true );
                }
                catch( IllegalAccessException e )
                {
                    CollaborationPlugin.LOGGER.error( e );
                }
                catch( InvocationTargetException e )
                {
                    CollaborationPlugin.LOGGER.error( e );
                }

                load = cpuTime / count;
            }
        }
        else
        {
            // getSystemLoadAverage returns the system load average over the last minute, or a
            // negative value when it is not available.
            load = ManagementFactory.getPlatformMXBean( OperatingSystemMXBean.class ).getSystemLoadAverage();
        }

        String cpuLoadTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.cpuload" );
        final double finLoad = load;
        // The load is copied into a final variable because the lambda cannot capture the
        // reassigned load. One decimal place is shown, so 16.666 becomes 16.7 followed by a
        // percent sign.
        BotResponseValue cpuLoadValue = () -> String.format("%.1f",finLoad)+"%";
        fields.add( new BotResponseField( cpuLoadTitle, cpuLoadValue ) );

        // add timezone label
        String timezone = getSystemProperty( "user.timezone" );

        if( !timezone.isBlank() )
        {
            String timezoneTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.timezone" );
            BotResponseValue timezoneValue = () -> timezone;
            fields.add( new BotResponseField( timezoneTitle, timezoneValue ) );
        }

        // add external configured URL
        String serverUrlResult = serverUrl.get();
        // When the URL is set, it appears both as a clickable field, with the URL as its own
        // label, and as the title link of the response; otherwise the title has no link.
        if( !serverUrlResult.isBlank() )
        {
            String serverUrlTitle = CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.externalURL" );

            BotResponseLinkValueImpl serverUrlValue = new BotResponseLinkValueImpl( serverUrlResult, serverUrlResult );

            fields.add( new BotResponseField( serverUrlTitle, serverUrlValue ) );

            formatter.formatResponse( CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.responsetitle" ),
                                      serverUrlResult, fields );
        }
        else
        {
            formatter.formatResponse( CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.responsetitle" ), null,
                                      fields );
        }

    }

    @Override
    public List<String> getSyntaxExamples() {
        // A fresh one-element list is built on each call, and because it is non-empty, this
        // command stays in the help table.
        return new ArrayList<String>()
        {
            {
                add( "serverstatus" );
            }
        };
    }

    @Override
    public String getHelpDescription() {
        return CollaborationPlugin.MSG.getMsg( "botcommand.serverstatus.help" );
    }

    /**
     * A value equal to "unknown" in any case, and a missing property, become "", so blank checks
     * drop them. Any exception thrown while reading, such as a SecurityException, yields "".
     */
    private static String getSystemProperty( String name )
    {
        try
        {
            String value = System.getProperty( name );
            if( value == null || value.equalsIgnoreCase( "unknown" ) )
            {
                value = "";
            }
            return value;
        }
        catch( Throwable e )
        {
            return "";
        }
    }
}
