/*
 * Exposes two view tag resource ids as public static non-final fields, copied from R.id when the
 * class loads.
 */
package app.view;

import com.bridabex.goops.R;

public abstract class ViewTags {
    public static int is_pooling_container_tag = R.id.is_pooling_container_tag;
    public static int pooling_container_listener_holder_tag = R.id.pooling_container_listener_holder_tag;
}
