package diagnostics.flow;

import com.bridabex.goops.R;

/**
 * Drawable resource ids of the support diagnostics screen's status icons, read from the app's R.
 */
public abstract class ResourceIds {
    public static int support_connection_status_failure = R.drawable.support_connection_status_failure;
    public static int support_internet_status_failure = R.drawable.support_internet_status_failure;
    public static int support_server_status_failure = R.drawable.support_server_status_failure;
    public static int support_success_checkmark = R.drawable.support_success_checkmark;
    public static int support_refresh = R.drawable.support_refresh;
}
