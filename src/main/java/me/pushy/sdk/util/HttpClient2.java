package me.pushy.sdk.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import exceptions.RequestException;

public abstract class HttpClient2 {
    public static String httpGet(String requestUrl) throws RequestException {
        // Our connection
        HttpURLConnection conn = null;

        try {
            // Parse the URL
            URL url = new URL(requestUrl);

            // Open the connection
            conn = (HttpURLConnection) url.openConnection();

            // Set the connection properties
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            // Make the request
            conn.connect();

            // Retrieve status code
            int status = conn.getResponseCode();

            InputStream responseStream;

            // Check for successful response
            if (status == 200) {
                // Use regular response stream
                responseStream = conn.getInputStream();
            }
            else {
                // Log the status code
                SdkLog.error("Internal API request failed with status code " + status);

                // Read error stream
                responseStream = conn.getErrorStream();
            }

            // Create a reader from the input stream
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));

            // Holds the current line
            String line;

            // Response buffer
            StringBuffer buffer = new StringBuffer();

            // Append line by line
            while ((line = reader.readLine()) != null) {
                // Append each line
                buffer.append(line);
            }

            // Reject non-200 responses, passing along the error body
            if (status != 200) {
                throw new RequestException("Internal API request failed with status code " + status + ": " + buffer.toString());
            }

            // Return the output
            return buffer.toString();
        }
        catch (Exception e) {
            // Throw a custom exception
            throw new RequestException(e.getMessage());
        }
        finally {
            // Always disconnect if not NULL
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String httpPost(String requestUrl, String requestBody) {
        // Our connection
        HttpURLConnection conn = null;

        try {
            // Parse the URL
            URL url = new URL(requestUrl);

            // Open the connection
            conn = (HttpURLConnection) url.openConnection();

            // Set the connection properties
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            // Create output stream
            OutputStream outStream = conn.getOutputStream();

            // Write request body
            outStream.write(requestBody.getBytes("UTF-8"));

            // Close output stream
            outStream.close();

            // Retrieve status code
            int status = conn.getResponseCode();

            InputStream responseStream;

            // Check for successful response
            if (status == 200) {
                // Use regular response stream
                responseStream = conn.getInputStream();
            }
            else {
                // Log the status code
                SdkLog.error("Internal API request failed with status code " + status);

                // Read error stream
                responseStream = conn.getErrorStream();
            }

            // Create a reader from the input stream
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));

            // Holds the current line
            String line;

            // Response buffer
            StringBuffer buffer = new StringBuffer();

            // Append line by line
            while ((line = reader.readLine()) != null) {
                // Append each line
                buffer.append(line);
            }

            // Return the output
            return buffer.toString();
        }
        catch (Exception e) {
            // Throw a custom exception without declaring it
            throw HttpClient2.<RuntimeException>rethrow(new RequestException(e.getMessage()));
        }
        finally {
            // Always disconnect if not NULL
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // Rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
