/*
 * Glide ModelLoader for java.net.URL models. Each URL is wrapped in a new GlideUrl and handed,
 * with size and options unchanged, to the GlideUrl-to-InputStream loader that the factory gets
 * from the MultiModelLoaderFactory; every URL is accepted.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader {

  private final ModelLoader delegate;

  public UrlModelLoader(ModelLoader delegate) {
    this.delegate = delegate;
  }

  public boolean handles(Object model) {
    // A model that is not a URL throws ClassCastException.
    URL url = (URL) model;
    return handlesUrl(url);
  }

  public boolean handlesUrl(URL url) {
    return true;
  }

  public LoadData buildLoadData(
      Object model, int width, int height, Options options) {
    URL url = (URL) model;
    return buildLoadDataFor(url, width, height, options);
  }

  public LoadData buildLoadDataFor(URL url, int width, int height, Options options) {

    return delegate.buildLoadData(new GlideUrl(url), width, height, options);
  }

  public static class UrlModelLoaderFactory implements ModelLoaderFactory {

    public UrlModelLoaderFactory() {
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      // The delegate is looked up once per build, so each UrlModelLoader keeps whichever GlideUrl
      // loader the MultiModelLoaderFactory returned at that time.
      return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
