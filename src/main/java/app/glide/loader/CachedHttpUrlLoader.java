/*
 * Glide ModelLoader for GlideUrl models that streams them over HTTP with HttpUrlFetcher and reuses
 * one instance per equal url. The factory holds a ModelCache of 500 entries and hands it to every
 * loader it builds, so those loaders share cached urls. buildLoadData casts the model and calls
 * buildLoadDataFor, which picks the cached url and reads the timeout from the options.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;

public class CachedHttpUrlLoader implements ModelLoader {

  public static class CachedHttpUrlLoaderFactory implements ModelLoaderFactory {
    private final ModelCache modelCache = new ModelCache(500);

    public CachedHttpUrlLoaderFactory(){
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new CachedHttpUrlLoader(modelCache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Options match by key, so a timeout set under Glide's HttpGlideUrlLoader key is read here; when
   * unset it is 2500 ms.
   */
  public static final Option TIMEOUT =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
          2500);
  private final ModelCache modelCache;

  public CachedHttpUrlLoader(ModelCache modelCache) {
    this.modelCache = modelCache;
  }

  public boolean handles(Object model) {
    // A model that is not a GlideUrl throws ClassCastException, and handlesUrl accepts every url.
    GlideUrl url = (GlideUrl) model;
    return handlesUrl(url);
  }

  public LoadData buildLoadData(Object model,
                                    int width,
                                    int height,
                                    Options options) {
    GlideUrl url = (GlideUrl) model;
    return buildLoadDataFor(url, width, height, options);
  }

  public boolean handlesUrl(GlideUrl url) {
    return true;
  }

  public LoadData buildLoadDataFor(GlideUrl model,
                                             int width,
                                             int height,
                                             Options options) {
    GlideUrl url = model;
    // Reuse an equal url that is already cached, otherwise cache this one.
    if (modelCache != null) {
      // Width and height are fixed at 0, so one url requested at 100x100 and at 300x300 shares one
      // cache entry.
      GlideUrl cachedUrl = (GlideUrl) modelCache.get(model, 0, 0);
      if (cachedUrl == null) {
        modelCache.put(model, 0, 0, model);
      } else {
        url = cachedUrl;
      }
    }
    int timeout = (Integer) options.get(TIMEOUT);
    return new LoadData(url, new HttpUrlFetcher(url, timeout));
  }
}
