/*
 * The ids are non-final static int fields, so callers resolve them with Context.getString when
 * they are used, and javac does not inline them. They fall into three parallel groups, internet,
 * network and server, and each group has a status, a connected message, a not-connected message
 * and troubleshooting steps.
 */
package diagnostics.flow;

import com.bridabex.goops.R;

/**
 * String resource ids of the support diagnostics texts, read from the app's R.
 */
public abstract class StringResources {
    public static int support_diagnostics_tool_title = R.string.support_diagnostics_tool_title;
    /**
     * Overall success and failure texts, separate from the connected messages of each group.
     */
    public static int support_connections_failure = R.string.support_connections_failure;
    public static int support_connections_success = R.string.support_connections_success;
    public static int support_internet_connected_message = R.string.support_internet_connected_message;
    public static int support_internet_not_connected_message = R.string.support_internet_not_connected_message;
    public static int support_internet_status = R.string.support_internet_status;
    public static int support_internet_troubleshooting_steps = R.string.support_internet_troubleshooting_steps;
    /**
     * The network group's four ids mirror those of the internet and server groups.
     */
    public static int support_network_connected_message = R.string.support_network_connected_message;
    public static int support_network_not_connected_message = R.string.support_network_not_connected_message;
    public static int support_network_status = R.string.support_network_status;
    public static int support_network_troubleshooting_steps = R.string.support_network_troubleshooting_steps;
    public static int support_server_connected_message = R.string.support_server_connected_message;
    public static int support_server_not_connected_message = R.string.support_server_not_connected_message;
    public static int support_server_status = R.string.support_server_status;
    public static int support_server_troubleshooting_steps = R.string.support_server_troubleshooting_steps;
}
