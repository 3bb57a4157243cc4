/*
 * Lists, locates and prunes app log files in a logs directory obtained from AppStorage, where a
 * log-location setting of 1 selects the test-mode location. Every listing goes through
 * listLogFileArray, which first deletes any .zip files in that directory. As a result,
 * listLogFiles, listRecentLogFiles, deleteOldest and trimLogFiles all remove zips as a side
 * effect. Pruning sorts entries oldest first by modification time and deletes from the front.
 * getLogFilePath reuses a file already started for the given day, or otherwise builds a new
 * minute-stamped name.
 */
package app.configcheck;

import android.text.format.DateFormat;

import com.bridabex.goops.manager.AppSettings;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.utilities.AppFlavor;
import com.bridabex.goops.utilities.AppStorage;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogFileManager {

    public static final String SICacheDocumentDirectory = "Cache";
    public static final String SILogsCacheDirectory = "Logs";

    public static final String SIBackupExtension = ".svbk";

    public static final String SIAppBackupDirectory = "App";
    public static final String SIBackupDocumentDirectory = "Backup";
    public static final String SILogsPrefsDirectory = "SharedPreferences";

    // The sub folder is not used for the returned path
    private String getDirectory(String subFolder) {

        if (subFolder != null) {
            SICacheDocumentDirectory.concat(String.format("/%s", subFolder));
        }
        boolean testMode = (AppSettings.Companion.getLogFilesLocation() == 1);
        return AppStorage.Companion.getLogsDirectory(SubWayApplication.getAppContext(), testMode);
    }

    /**
     * Returns null when the path is missing or is not a directory, and listLogFileArray passes
     * that null on.
     */
    private File[] listFilesAt(String dirPath) {

        File directory = new File(dirPath);
        if( directory.exists() && directory.isDirectory() ) {
            return directory.listFiles();
        }

        return null;
    }

    /**
     * Returns the most recent `days` files, which is not the same as files from the last `days`
     * calendar days. Null returns every file in directory order and 0 returns none. Subdirectories
     * are always left out.
     */
    private List collectLogFiles( Integer days ) {

        List<LogFileInfo> fileInfo = new ArrayList<>();

        File[] filesFromPrivate = listLogFileArray();
        if (filesFromPrivate != null) {
            for (File file : filesFromPrivate) {

                if (file.isDirectory()) {
                    continue;
                }

                LogFileInfo info = new LogFileInfo();
                info.name = file.getName();
                info.fullPath = file.getAbsolutePath();
                info.lastModified = file.lastModified();

                fileInfo.add(info);
            }
        }

        if( days == null ) {
            return fileInfo;
        }

        if( days == 0 ) {
            return new ArrayList();
        }

        // Sort file based on lastModified
        Collections.sort(fileInfo, new Comparator<LogFileInfo>() {
            @Override
            public int compare(LogFileInfo f1, LogFileInfo f2) {
                return Long.valueOf(f1.lastModified).compareTo(f2.lastModified);
            }
        });

        // Fewer files, return all files
        if( days > fileInfo.size() ) {
            return  fileInfo;
        }

        // The result is a view backed by the sorted list.
        return fileInfo.subList(fileInfo.size() - days, fileInfo.size());
    }

    public static class LogFileInfo {
        public String name;
        public String fullPath;
        public long lastModified;
    }

    /**
     * Produces a year-to-second stamp made only of digits, with no separators.
     */
    public static String formatTimestamp(Date date) {
        return DateFormat.format("yyyyMMddkkmmss", date).toString();
    }

    /**
     * Removes every file ending in .zip, in any case, from the logs directory. Failures to list or
     * delete are ignored.
     */
    void deleteOldZips(){
        File dir = new File(getDirectory("Logs"));
        try {
            if (!dir.exists()) {
                return;
            }
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.toLowerCase(Locale.US).endsWith(".zip");
                }
            });
            if (files == null) {
                return;
            }
            for (File file : files) {
                file.delete();
            }
        } catch (Exception e){

        }
    }

    /**
     * Deletes the single file with the smallest lastModified; an empty directory leaves nothing to
     * do.
     */
    public void deleteOldest() {

        // Delete a single oldest file in the folder
        List<LogFileInfo> fileInfo = listLogFiles();

        // Sort file based on lastModified
        Collections.sort(fileInfo, new Comparator<LogFileInfo>() {
            @Override
            public int compare(LogFileInfo f1, LogFileInfo f2) {
                return Long.valueOf(f1.lastModified).compareTo(f2.lastModified);
            }
        });

        if(fileInfo.size() > 0 ) {
            LogFileInfo file = fileInfo.get(0);
            File fileObj = new File(file.fullPath);
            if (fileObj.exists()) {
                fileObj.delete();
            }
        }
    }

    public String getStoragePath() {
        boolean testMode = (AppSettings.Companion.getLogFilesLocation() == 1);
        return AppStorage.Companion.getStoragePath(SubWayApplication.getAppContext(), testMode);
    }

    public List listLogFiles() {

        return collectLogFiles(null);
    }

    public List<LogFileInfo> listRecentLogFiles(Integer daysCount) {

        return collectLogFiles(daysCount);
    }

    /**
     * Gets the log files, after deleting the zip files of the log directory
     * @return Array of log files, null if the log directory doesn't exist
     */
    public File[] listLogFileArray() {

        File[] result = null;

        String logDirectoryPath = getDirectory("Logs");
        // Zips are deleted before the listing, so they never appear in the results.
        deleteOldZips();
        result = listFilesAt(logDirectoryPath);

        return result;
    }

    /**
     * Get the log file path for the day of the given date
     * @return The path of an existing log file of that day, or else a newly built path.
     * This method never returns null.
     */
    public String getLogFilePath(Date date) {

        // The prefix depends on the build flavour and falls back to "Ops_" when none of the three
        // checks matches.
        String filePrefix = "Ops_";

        if(AppFlavor.isBohaOps()) {
            filePrefix = "BohaOps_";
        } else if(AppFlavor.isGoOps()) {
            filePrefix = "ADOps_";
        } else if(AppFlavor.isSubOps()) {
            filePrefix = "SubOps_";
        }

        final SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat();
        // In SimpleDateFormat, kk is the 1-24 hour field, so a time just after midnight shows hour
        // 24 in a new name.
        mySimpleDateFormat.applyPattern("yyyy-MM-dd kk-mm");

        String logDirectoryPath = getDirectory("Logs");
        File logDirectory = new File(logDirectoryPath);
        if (!logDirectory.exists() || !logDirectory.isDirectory()) {
            // Creates the directory first so that the lookup below and the caller's later write
            // have a place to go.
            logDirectory.mkdirs();
        }

        final SimpleDateFormat mySimpleDateFormatDay = new SimpleDateFormat();
        mySimpleDateFormatDay.applyPattern("yyyy-MM-dd");
        final String fileStart = filePrefix + mySimpleDateFormatDay.format(date);
        // Matches any file whose name starts with the prefix plus the yyyy-MM-dd day, so an
        // earlier log from the same day is reused whatever its minute stamp.
        File[] fileList = logDirectory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.getName().startsWith(fileStart)) {
                    return true;
                }
                return false;
            }
        });

        if (fileList != null && fileList.length > 0) {
            // With several matches, the first entry from listFiles is taken, and File.listFiles
            // does not define that order.
            return String.format("%s/%s", logDirectoryPath, fileList[0].getName());
        } else {
            return String.format("%s/%s.log", logDirectoryPath, filePrefix + mySimpleDateFormat.format(date));
        }
    }

    /**
     * `days` is a file count. After removing every file whose name starts with "CB", only the
     * newest `days` files are kept; for example, 10 remaining files and days 7 deletes the three
     * oldest.
     */
    public void trimLogFiles( int days ) {


        List<LogFileInfo> fileInfo = listLogFiles();
        for( LogFileInfo file : fileInfo ) {

            if( file.name.startsWith("CB") ) {
                File fileObj = new File(file.fullPath);

                if( fileObj.exists() && fileObj.delete() ) {
                    Logger2.info("File deleted: " + file.name);
                }
            }
        }

        // The files are listed again because the first pass may have deleted entries; this new
        // listing also runs another zip cleanup.
        fileInfo = listLogFiles();
        // Nothing is trimmed when the count is already within the limit, and that includes an
        // empty directory.
        if( fileInfo.size() <= days ) {
            return;
        }

        // Sort file based on lastModified
        Collections.sort(fileInfo, new Comparator<LogFileInfo>() {
            @Override
            public int compare(LogFileInfo f1, LogFileInfo f2) {
                return Long.valueOf(f1.lastModified).compareTo(f2.lastModified);
            }
        });

        // The list is sorted oldest first, so indexes 0 through size - days - 1 are exactly the
        // surplus oldest files.
        for( int i = 0; i < (fileInfo.size() - days) ; i++ ) {
            LogFileInfo file = fileInfo.get(i);
            Logger2.info("Removing file %s, last modified date: %s", file.name, new Date(file.lastModified).toString() );

            File fileObj = new File(file.fullPath);
            if( fileObj.exists() ) {
                fileObj.delete();
            }
        }
    }
}
