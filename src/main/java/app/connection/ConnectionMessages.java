/*
 * Holds integer identifiers for connection outcome messages, split into a group for connect
 * results and a group for disconnect results. Callers look them up by field name.
 */
package app.connection;

public abstract class ConnectionMessages {

    /**
     * The fields are public and not final, so any code can reassign them at runtime. Readers then
     * see whatever value was stored last.
     */
    public static int connect_already_connected = 0x7f1501e1;
    public static int connect_failed = 0x7f1501e2;
    public static int connect_not_available = 0x7f1501e4;
    public static int connect_not_granted_permission = 0x7f1501e5;
    public static int connect_not_supported = 0x7f1501e6;
    public static int connect_read_write_error = 0x7f1501e8;
    public static int connect_success = 0x7f1501e9;
    public static int connect_timeout = 0x7f1501ea;
    public static int connect_unexpected_error = 0x7f1501eb;
    public static int disconnect_not_connected = 0x7f150339;
    public static int disconnect_read_write = 0x7f15033a;
    public static int disconnect_success = 0x7f15033b;
    public static int disconnect_time_out = 0x7f15033c;
    public static int disconnect_unexpected_disconnection = 0x7f15033d;
    public static int disconnect_unexpected_error = 0x7f15033e;
}
