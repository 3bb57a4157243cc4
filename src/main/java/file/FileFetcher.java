package file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileFetcher extends SimpleResource<File> {

  /**
   * Passes the File straight to SimpleResource and adds no behaviour of its own.
   */
  public FileFetcher(File file) {
    super(file);
  }

}
