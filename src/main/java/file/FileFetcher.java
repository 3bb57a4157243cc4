package file;

import resource.ObjectResource;

import java.io.File;

public class FileFetcher extends ObjectResource {

  /**
   * Passes the File straight to ObjectResource and adds no behaviour of its own.
   */
  public FileFetcher(File file) {
    super(file);
  }

}
