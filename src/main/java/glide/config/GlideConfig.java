/*
 * Glide setup contract: one callback receives the GlideBuilder, the other the built Glide instance
 * and its Registry.
 */
package glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface GlideConfig {
    void registerComponents(Context context, GlideBuilder builder);

    void registerComponentsWithPool(Context context, Glide glide, Registry registry);
}
