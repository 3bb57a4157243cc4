package me.pushy.sdk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public abstract class FileUtils {
    public static void delete(String filePath) {
        // Instantiate file
        File file = new File(filePath);

        // Delete the file
        file.delete();
    }

    public static boolean exists(String filePath) {
        // Instantiate file
        File file = new File(filePath);

        // Return its existence state
        return file.exists();
    }

    public static String readFirstLine(String filePath) throws IOException {
        // Instantiate file
        File file = new File(filePath);

        // Create a buffered reader around the file
        BufferedReader reader = new BufferedReader(new FileReader(file));

        // Return first line
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    public static void writeFile(String filePath, String fileData) throws IOException {
        // Parse file path
        File file = new File(filePath);

        // Ensure parent directory exists
        file.getParentFile().mkdirs();

        // Initialize file output stream
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(filePath));

        // Write file data
        try {
            outputStreamWriter.write(fileData);
        } finally {
            // Close stream
            outputStreamWriter.close();
        }
    }
}
