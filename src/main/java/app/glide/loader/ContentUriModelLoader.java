/*
 * Glide ModelLoader that loads MediaStore image content Uris through MediaStore thumbnails.
 * handlesUri accepts only MediaStore image Uris. buildLoadDataFor returns LoadData with a
 * ThumbFetcher image fetcher only when the requested size passes MediaStoreUtil.isThumbnailSize;
 * otherwise it returns null, so this loader yields no data for that request.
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

public class ContentUriModelLoader implements ModelLoader {

  public static class ContentUriLoaderFactory implements ModelLoaderFactory {

    private final Context context;

    public ContentUriLoaderFactory(Context context) {
      // Every loader this factory builds gets this same context.
      this.context = context;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new ContentUriModelLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private final Context appContext;

  public ContentUriModelLoader(Context context) {
    // save just the application context.
    this.appContext = context.getApplicationContext();
  }

  public boolean handles(Object model) {
    // A model that is not a Uri throws ClassCastException.
    Uri uri = (Uri) model;
    return handlesUri(uri);
  }

  public boolean handlesUri(Uri uri) {
    return MediaStoreUtil.isMediaStoreImageUri(uri);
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
    // The source key is the Uri alone, so every size that passes the thumbnail check shares one
    // cache key.
    return MediaStoreUtil.isThumbnailSize(width, height)
        ? new LoadData(new ObjectKey(uri),
            ThumbFetcher.buildImageFetcher(appContext, uri))
        : null;
  }

}
