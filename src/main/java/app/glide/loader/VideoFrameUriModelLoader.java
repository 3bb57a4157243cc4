/*
 * Glide ModelLoader that loads MediaStore video content Uris as thumbnails. handlesUri accepts
 * only MediaStore video Uris. buildLoadDataFor returns LoadData with a ThumbFetcher video fetcher
 * keyed by the Uri when the size passes MediaStoreUtil.isThumbnailSize and the TARGET_FRAME option
 * is -1; otherwise it returns null.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class VideoFrameUriModelLoader implements ModelLoader {

  public static class VideoFrameUriLoaderFactory implements ModelLoaderFactory {

    private final Context context;

    public VideoFrameUriLoaderFactory(Context context) {
      // Every loader this factory builds gets this same context.
      this.context = context;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new VideoFrameUriModelLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private final Context appContext;

  public VideoFrameUriModelLoader(Context context) {
    // save just the application context.
    this.appContext = context.getApplicationContext();
  }

  public boolean handles(Object model) {
    // A model that is not a Uri throws ClassCastException.
    Uri uri = (Uri) model;
    return handlesUri(uri);
  }

  public boolean handlesUri(Uri uri) {
    return MediaStoreUtil.isMediaStoreVideoUri(uri);
  }

  public LoadData buildLoadData(Object model,
                                    int width,
                                    int height,
                                    Options options) {
    Uri uri = (Uri) model;
    return buildLoadDataFor(uri, width, height, options);
  }

  public LoadData buildLoadDataFor(Uri uri,
                                             int width,
                                             int height,
                                             Options options) {
    // Both checks must pass, so a thumbnail-sized request for frame 1000 still gets null.
    return MediaStoreUtil.isThumbnailSize(width, height) && isTargetFrameUnset(options)
        ? new LoadData(new ObjectKey(uri),
            ThumbFetcher.buildVideoFetcher(appContext, uri))
        : null;
  }

  private boolean isTargetFrameUnset(Options options) {
    Long optFrame = options.get(VideoDecoder.TARGET_FRAME);
    // Example: -1 gives true and a frame of 1000 gives false; a null value gives false through the
    // first check instead of failing when unboxed.
    return optFrame != null && optFrame == -1;
  }
}
