/*
 * Runs the accept loop of the print server on its own thread: each incoming connection is tagged
 * for traffic statistics and handed to a new ClientThread with a sequential id, the shared
 * executor and the print manager. exit() interrupts the thread and closes the server socket; the
 * resulting exception from accept() ends the loop through the catch block.
 */
package com.galvator.boha.usbprinterlib.printstation;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import com.galvator.boha.usbprinterlib.usbprint.USBPrinterManager;

import java.net.ServerSocket;
import java.net.Socket;

public class ServerThread extends Thread {
    private final Context context;
    private final ServerSocket serverSocket;
    private final IExecutor executor;
    private final USBPrinterManager printManager;

    public ServerThread(Context context,
                        ServerSocket ss,
                        IExecutor ex,
                        USBPrinterManager manager) {
        super();
        this.context = context;
        this.serverSocket = ss;
        this.executor = ex;
        this.printManager = manager;
    }

    private static void log(String msg) {
        Log.d("ServerThread",msg);
    }

    public void exit() {
        interrupt();
        try {
            serverSocket.close();
        }
        catch (Exception e) {}
        log("exit");
    }


    @Override
    public void run() {
        log("[Run Server Thread] " + serverSocket.getLocalPort());
        try {
            int count = 0;
            // better write some traffic stat
            TrafficStats.setThreadStatsTag(0x400);
            while (true) {
                //Accept incoming connections
                Socket clientSocket = serverSocket.accept();
                TrafficStats.tagSocket(clientSocket);
                log("New client connected (" + count + ")");

                // Create a client thread for this client.
                ClientThread ct = new ClientThread(context, count, clientSocket, executor, printManager);
                ct.start();
                // Counts from 0 and gives each ClientThread its id, matching the number in the log
                // line.
                count++;
            }
        } catch (Exception e) {
            // This is also the normal exit path, since exit() closes the socket while accept() is
            // blocked.
            log("Error: " + e.getMessage() + " [stop server]");
            e.printStackTrace();
        }

        log("[End Server Thread]");
    }
}
