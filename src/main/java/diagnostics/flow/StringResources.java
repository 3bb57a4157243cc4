package diagnostics.flow;

import com.bridabex.goops.R;

/**
 * String resource ids of the support diagnostics texts, read from the app's R.
 */
public abstract class StringResources {
    public static int support_diagnostics_tool_title = R.string.support_diagnostics_tool_title;
}
