package app.media;

import com.bridabex.media.fragments.ImageViewerFragment;

/**
 * Injector of ImageViewerFragment: the fragment component (FragmentHostBase) implements it.
 */
public interface MediaDelegate {
    void injectImageViewerFragment(ImageViewerFragment imageViewerFragment);
}
