/*
 * Glide ResourceDecoder that accepts every File model and wraps it in a FileFetcher without
 * reading the file or using the width, height or options. The Object-based overrides cast to File
 * and delegate to handlesFile and createFetcher, which are public and can be overridden.
 */
package file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder {

  @Override
  public boolean handles(Object model, Options options) {
    // A model that is not a File throws ClassCastException here, before handlesFile is reached.
    return handlesFile((File) model, options);  // NOPMD assumption about type is okay here
  }

  @Override
  public Resource decode(Object model, int width, int height, Options options) {
    return createFetcher((File) model, width, height, options);  // NOPMD assumption about type is okay here
  }

  public boolean handlesFile(File file, Options options) {
    return true;
  }

  public Resource createFetcher(File file, int width, int height, Options options) {
    return new FileFetcher(file);
  }
}
