/*
 * Manages files under the app's internal files directory: a Cache folder for written data, a
 * Cache/Logs folder for log files, and path helpers for a Backup folder. Each path helper builds a
 * relative path, resolves it against getFilesDir() of the application context and creates missing
 * folders, giving null when creation fails. Log handling lists Cache/Logs after deleting any .zip
 * files there, wraps entries as SIFile records and prunes the oldest by last-modified time. Reads
 * and writes use plain java.io streams and mostly report failure through null, false or an Error
 * slot rather than by throwing.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SubwayLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileCenter {

    public final static String SIBackupExtension = ".svbk";
    public final static String SICacheDocumentDirectory = "Cache";
    public final static String SIAppBackupDirectory = "App";
    public final static String SIBackupDocumentDirectory = "Backup";
    public final static String SILogsCacheDirectory = "Logs";

    /**
     * Builds Backup or Backup/<dir> and resolves it like any documents path, so a null dir yields
     * the Backup folder itself.
     */
    private String backupsDirectoryPathWithDirectory(String dir) {
        String path = SIBackupDocumentDirectory;
        if (dir != null) {
            path = SIBackupDocumentDirectory.concat(String.format("/%s", dir));
        }
        return documentsDirectoryPathWithDirectory(path);
    }

    /**
     * Resolves dir under the app files directory from SubWayApplication.getAppContext() and
     * creates it with mkdirs if absent; returns null for a null dir or when mkdirs fails,
     * otherwise the absolute path.
     */
    private String documentsDirectoryPathWithDirectory(String dir) {
        String dirPath = null;
        File dirFile = null;
        if (dir != null) {
            Context context = SubWayApplication.getAppContext();
            dirFile = new File(context.getFilesDir().getPath(), dir);
            dirPath = dirFile.getAbsolutePath();
        }
        if(dirFile != null && !dirFile.exists()) {
            if(!dirFile.mkdirs()) {
                dirPath = null;
            }
        }
        return dirPath;
    }

    /**
     * Example: path Logs gives Cache/Logs, resolved to <filesDir>/Cache/Logs; null gives just
     * <filesDir>/Cache.
     */
    private String cacheDirectoryPathWithPath(String path) {
        String dir = SICacheDocumentDirectory;
        if (path != null) {
            dir = SICacheDocumentDirectory.concat(String.format("/%s", path));
        }
        return documentsDirectoryPathWithDirectory(dir);
    }

    private String cacheDirectoryPath() {
        return cacheDirectoryPathWithPath(null);
    }

    /**
     * Writes data to Cache/fileName and returns the full path, or null when the cache folder is
     * unavailable, data is null or a step fails. When timestamp is true an existing file is
     * deleted first and nothing is written if that delete fails; otherwise FileOutputStream
     * overwrites in place.
     */
    public String writeData(byte[] data, String fileName, boolean timestamp, boolean useTempDir) {
        String cacheDir = cacheDirectoryPathWithError();
        boolean successful = false;
        String path = null;

        if (cacheDir != null && data != null) {
            path = cacheDir + "/" + fileName;
            if (timestamp) {
                if (removeItemIfExistsAtPath(path)) {
                    successful = writeToFile(path, data);
                }
            } else {
                successful = writeToFile(path, data);
            }
        }

        // Clearing path lets callers treat any non-null result as proof the bytes were written.
        if (!successful) {
            path = null;
        }

        return path;
    }

    /**
     * Returns the Cache path only after checkDirExists confirms or creates it, and null when that
     * reports false.
     */
    public String cacheDirectoryPathWithError() {
        String dirPath = cacheDirectoryPath();
        boolean isDir = checkDirExists(dirPath);
        if (!isDir) {
            return null;
        }
        return dirPath;
    }

    /**
     * This also creates the directory: it returns true if dirPath is already a directory or if
     * mkdirs succeeds.
     */
    private boolean checkDirExists(String dirPath) {
        boolean isFileExists = false;
        File dirFile = new File(dirPath);
        if (dirFile.exists() && dirFile.isDirectory()) {
            isFileExists = true;
        }
        if (!isFileExists) {
            isFileExists = dirFile.mkdirs();
        }
        return isFileExists;
    }

    /**
     * Returns true when nothing exists at path, so a missing file counts as success; false only
     * when delete fails.
     */
    private boolean removeItemIfExistsAtPath(String path) {
        boolean successful = true;
        File fileRaw = new File(path);
        if (fileRaw.exists()) {
            successful = fileRaw.delete();
        }
        return successful;
    }

    /**
     * The finally block closes the stream even when write throws; an IOException from opening,
     * writing, flushing or closing is printed and becomes false.
     */
    private boolean writeToFile(String path, byte[] data) {
        File fileRaw = new  File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileRaw));
            try {
                bos.write(data);
                bos.flush();
            } finally {
                bos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes .zip files in Cache/Logs before listing so zip archives are not returned; the array
     * is null if the path is not a directory.
     */
    public File[] logFiles() {
        String logsDirectory = cacheDirectoryPathWithPath(SILogsCacheDirectory);
        clearZippedLogs();
        return listFilesWithPath(logsDirectory);
    }

    /**
     * Delete results are unchecked and exceptions inside the try are swallowed, so leftover zips
     * do not stop listing.
     */
    void clearZippedLogs() {
        String logsDirectory = cacheDirectoryPathWithPath(SILogsCacheDirectory);
        File logsFile = new File(logsDirectory);
        try {
            if (!logsFile.exists())
                return;
            File zipFiles[] = logsFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Lowercasing with Locale.US makes the match case-insensitive, so .ZIP files
                    // are removed too.
                    return filename.toLowerCase(Locale.US).endsWith(".zip");
                }
            });
            if (zipFiles == null)
                return;
            for (File zipFile : zipFiles) {
                zipFile.delete();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null, not an empty array, when the path is missing or not a directory; listFiles
     * order is unspecified.
     */
    private File[] listFilesWithPath(String directoryPath) {
        File[] files = null;
        File fileRaw = new File(directoryPath);
        if (fileRaw.exists() && fileRaw.isDirectory()) {
            files = fileRaw.listFiles();
        }
        return files;
    }

    /**
     * Picks the log file for date's day: the first file in Cache/Logs whose name starts with that
     * day's yyyy-MM-dd, else a new name of the form yyyy-MM-dd kk-mm.log. SimpleDateFormat's kk
     * gives hours 1 to 24, so midnight appears as 24. Only the path is returned; no file is
     * created.
     */
    public String logsFilePathWithDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat();
        df.applyPattern("yyyy-MM-dd kk-mm");

        String logDir = cacheDirectoryPathWithPath(SILogsCacheDirectory);
        File logDirFile = new File(logDir);
        if (!logDirFile.exists() || !logDirFile.isDirectory())
            logDirFile.mkdirs();

        SimpleDateFormat df_searchvalue = new SimpleDateFormat();
        df_searchvalue.applyPattern("yyyy-MM-dd");
        final String searchPattern = df_searchvalue.format(date);

        // Reuse an existing log file of the same day if there is one
        File[] files = logDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.getName().startsWith(searchPattern)) {
                    return true;
                }
                return false;
            }
        });

        // listFiles gives null on an I/O error, which falls through to a fresh file name.
        if ((files != null) && (files.length > 0)) {
            return String.format("%s/%s", logDir, files[0].getName());
        } else {
            return String.format("%s/%s.log", logDir, df.format(date));
        }
    }

    /**
     * Returns file contents, or null on failure with error[0] set to an Error of code 1 holding
     * the exception message or the app's fallback string. error needs at least one slot; activity
     * supplies only that string.
     */
    public String readFile(Activity activity, String path, Error[] error) {
        String content = null;
        try {
            content = getStringFromFile(path);
        } catch (Exception e) {
            SubwayLog.e("Unable to load log file: %s", path);
            error[0] = new Error(1, (e.getLocalizedMessage() != null ? e.getLocalizedMessage() : activity.getString(R.string.unable_to_load_log_file)));
        }
        return content;
    }

    /**
     * Reads line by line and appends \n after every line, including the last, so \r\n endings
     * become \n and text without a trailing newline gains one. Uses the platform default charset
     * and closing the reader also closes is.
     */
    public static String convertStreamToString(java.io.InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * The stream is closed in every case; open failures such as a missing file propagate to
     * readFile.
     */
    private static String getStringFromFile (String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret;
        try {
            ret = convertStreamToString(fin);
        } finally {
            fin.close();
        }
        return ret;
    }

    /**
     * Returns an empty list, never null, when no log files are found; each entry snapshots name,
     * absolute path and lastModified.
     */
    public List<SIFile> loadLogFiles() {
        List<SIFile> siFiles = new ArrayList<SIFile>();
        File[] files = logFiles();
        if (files != null) {
            for (File file : files) {
                SIFile siFile = new SIFile();
                siFile.name = file.getName();
                siFile.fullPath = file.getAbsolutePath();
                siFile.lastModified = file.lastModified();
                siFiles.add(siFile);
            }
        }
        return siFiles;
    }

    /**
     * First deletes every log file whose name starts with CB regardless of max, then reloads and,
     * if more than max remain, deletes the oldest by lastModified. Example: 7 remaining files with
     * max 5 give remove_count 2, so the two oldest go.
     */
    public void setMaxNumberOfLogFiles(int max) {
        for (SIFile siFile : loadLogFiles()) {
            if (siFile.name.startsWith("CB")) {
                File deleteFile = new File(siFile.fullPath);
                if (deleteFile.exists()) {
                    if (deleteFile.delete()) {
                        SubwayLog.i("File deleted: " + siFile.name);
                    }
                }
            }
        }
        // Reloaded because the CB pass may have removed entries.
        List<SIFile> siFiles = loadLogFiles();
        if (siFiles.size() > max) {
            Collections.sort(siFiles, new Comparator<SIFile>() {
                @Override
                public int compare(SIFile lhs, SIFile rhs) {
                    // Ascending order puts the oldest file first, which is what the removal loop
                    // consumes.
                    return Long.valueOf(lhs.lastModified).compareTo(rhs.lastModified);
                }
            });
            int remove_count = siFiles.size() - max;
            for (int i=0; i<remove_count; i++) {
                SIFile siFile = siFiles.get(i);
                SubwayLog.i("Removing file %s, last modified date: %s", siFile.name, new Date(siFile.lastModified).toString());
                File deleteFile = new File(siFile.fullPath);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
            }
        }
    }

    /**
     * With max 0, remove_count equals the list size, so every listed log file is deleted.
     */
    public void removeAllLogFiles() {
        setMaxNumberOfLogFiles(0);
    }

    public static String timestampStringFromDate(Date date) {
        return DateFormat.format("yyyyMMddkkmmss", date).toString();
    }

    /**
     * Plain holder for one log file's name, absolute path and last-modified time in epoch
     * milliseconds.
     */
    public static class SIFile {
        public String name;
        public String fullPath;
        public long lastModified;
    }
}
