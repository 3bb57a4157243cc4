/*
 * Reads app assets into strings and copies or writes files in the app's external cache, with
 * copies kept in an SVTemp folder. Failures are logged through Logger2 and not thrown, and the
 * methods that return a path give back the target's absolute path whether or not the write
 * succeeded, so the return value does not show success. copyCacheFile resolves both names inside
 * getTempDir before handing the files to copyFile.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class FileUtils {

    /**
     * Streams src into dst in 1 KB chunks; dst is created or overwritten.
     */
    private static String copyFile(File src, File dst) {
        InputStream resourceInput;
        try  {
            {
                resourceInput = new FileInputStream(src);
                // A failure while copying closes the output, then the input, adding any close
                // error as a suppressed exception before rethrowing.
                try  {
                    OutputStream dstStream = new FileOutputStream(dst);
                    try  {
                        int read;
                        byte[] buffer = new byte[1024];
                        // The loop stops once read reports no bytes, so a 2500-byte file is
                        // written as 1024, 1024 and 452 bytes.
                        while ((read = resourceInput.read(buffer)) > 0) {
                            dstStream.write(buffer, 0, read);
                        }
                    }
                    catch (Throwable cleaning)
                    {
                        try  {
                            dstStream.close();
                        }
                        catch (Throwable dstField)
                        {
                            {
                                cleaning.addSuppressed(dstField);
                            }
                        }
                        throw cleaning;
                    }
                    dstStream.close();
                }
                catch (Throwable dstStream)
                {
                    try  {
                        resourceInput.close();
                    }
                    catch (Throwable currentField)
                    {
                        {
                            dstStream.addSuppressed(currentField);
                        }
                    }
                    throw dstStream;
                }
                resourceInput.close();
            }
        } catch (final FileNotFoundException ex) {
           // A missing src or an unwritable dst lands here, and the method still returns the dst
           // path.
           Logger2.error("Unable to copy stream forfile FileNotFoundException %s", ex);
        } catch (final IOException ex) {
           Logger2.error("Unable to copy stream forfile IOException %s", ex);
        }

        return(dst.getAbsolutePath());
    }

    /**
     * Decodes the bytes with the platform default charset; if opening or reading fails, whatever
     * was read so far, possibly nothing, is returned.
     */
    public static String readAssetAsString( final Context context, final String assetFileName ) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (final InputStream inputStream = context.getResources().getAssets().open(assetFileName)) {
            final byte[] buffer = new byte[10240];
            int read;
            while ((read = inputStream.read(buffer, 0, 10240)) != -1) {
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
        } catch ( final IOException ex ) {
            Logger2.error("Unable to openResourceAsString: IOException");
        }

        return outputStream.toString();
    }

    /**
     * Both names are relative to the SVTemp cache folder, which is kept and not cleared here.
     */
    public static String copyCacheFile(Context context,  String inFileName, String outFileName) {
        File tempDir = getTempDir(context, false);
        File srcFile = new File(tempDir.getAbsolutePath() + "/" + inFileName);
        File dstFile = new File(tempDir.getAbsolutePath() + "/" + outFileName);
        String outFilePathAbsolute = copyFile(srcFile, dstFile);
        return(outFilePathAbsolute);
    }

    /**
     * With replaceExistingFiles true, each entry directly in the folder is deleted; a subfolder
     * that is not empty stays, since File.delete fails on it.
     */
    public static File getTempDir(Context context, boolean replaceExistingFiles) {
       File cacheDir = context.getExternalCacheDir();
       File imagesDir = new File(cacheDir, "SVTemp");
       if (!(imagesDir.exists() ))
          imagesDir.mkdirs();
       if (replaceExistingFiles && imagesDir.isDirectory())
          for (File f : imagesDir.listFiles()) f.delete();

       return(imagesDir);
    }

    // Cache File Utilities
    public static String writeToCacheFile( Context context, String content, final String outputFileName ) {
        // Unlike copyCacheFile, the file goes straight into the external cache root and not into
        // SVTemp.
        final File file = new File( context.getExternalCacheDir(), outputFileName );
        return writeStringToFile(file, content);
    }

    /**
     * Overwrites the file with the UTF-8 bytes of content; the stream is closed in finally whether
     * the write succeeded or not.
     */
    public static String writeStringToFile(File file, String content) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream( file );
            outputStream.write( content.getBytes( Charset.forName("UTF-8") ) );
        } catch (final FileNotFoundException ex) {
            Logger2.error(String.format("Unable to open file for write: %s", file.toString()));
        } catch (final IOException ex) {
            Logger2.error("Unable to write to file %s", ex);
        } finally {
            try {
                if( outputStream != null ) { outputStream.close(); }
            } catch ( final IOException ex ) {
                Logger2.error("Unable to close stream forfile IOException %s", ex);
            }
        }
        return file.getAbsolutePath();
    }
}
