/*
 * Callback that receives a MediaModuleMainActivity so it can be configured.
 */
package app.mediaviewer;

import com.bridabex.media.MediaModuleMainActivity;

public interface MediaActivityConfigurer
{
    void configure(MediaModuleMainActivity activity);
}
