package file;

import com.bumptech.glide.load.engine.v_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.k_2;

import java.io.File;

/**
 * Every File model is accepted and served through a FileFetcher. The interface methods cast, so a
 * non-File model throws ClassCastException.
 */
public class FileModelLoader implements k_2 {

  @Override
  public boolean a(Object model, i_2 options) {
    return handlesFile((File) model, options);  // NOPMD assumption about type is okay here
  }

  @Override
  public v_2 b(Object model, int width, int height, i_2 options) {
    return createFetcher((File) model, width, height, options);  // NOPMD assumption about type is okay here
  }

  public boolean handlesFile(File file, i_2 options) {
    // No filtering happens here: every file is reported as handled, whatever the options.
    return true;
  }

  public v_2 createFetcher(File file, int width, int height, i_2 options) {
    return new FileFetcher(file);
  }
}
