/*
 * Serves one TCP client per thread. It copies the bytes read from the socket into a temporary .prn
 * file under the cache directory, recognises the command from the first bytes, answers through the
 * same socket and then closes it. runImp runs createFileStream, then runRead, then one of
 * exeGetStatusCmd, exeGetFWIDCmd or exePrintCmd. outputFile is the state shared between these
 * steps. Status replies are built by bufferPrinterStatusResponse from the manager's status, and
 * print jobs go to USBPrinterManager.sendPCLFile as the temp file.
 */
package com.galvator.boha.usbprinterlib.printstation;

import android.content.Context;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;
import com.galvator.boha.usbprinterlib.usbprint.CMD;
import com.galvator.boha.usbprinterlib.usbprint.USBPrinterManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Single thread to handle client for one shoot connection
 *
 * TCP Protocol description
 * ========================
 *
 * After accept handle next commands:
 * 1. read request from the socket into a temporary prn-file
 * 2. parse incoming byte-array for commands, see `Command` enum
 * 3. prepare result set and send to client thru socket
 *
 * Afterwards the socket is closed.
 */

public class ClientThread extends Thread {
    private final int id;
    private final Socket socket;
    private final IExecutor jobExecutor;
    private final USBPrinterManager printManager;
    /**
     * Fixed reply that bufferPrinterStatusResponse returns when no printer status is available.
     */
    static final byte[] bufNoStat = {
            6, 20, 47, 0, 0, 0, 0, 0, 0, -85
    };

    private final Context context;
    /**
     * Temp file for the current request. createFileStream sets it and exePrintCmd sends it; it is
     * deleted and cleared after status and FWID commands.
     */
    private File outputFile;
    /**
     * Holds the opening bytes of the request, at most 32, which is enough for parseBufferCommand
     * to match a command prefix.
     */
    private byte[] inBuffer = null;
    private int inBufferSize = 0;

    public ClientThread(Context context,
                        int clientId,
                        Socket clientSocket,
                        IExecutor jobExecutor,
                        USBPrinterManager mgr)
    {
        this.context = context;
        this.id = clientId;
        this.socket = clientSocket;
        this.jobExecutor = jobExecutor;
        this.printManager = mgr;
    }

    /**
     * Builds n three-byte slots framed by 0x06, 0x14, a length-dependent third byte and a trailing
     * 0xAB. n is one more than the highest PRID among statuses 2 to 6, and at least 2. With none
     * present, n is 2. For example, a highest PRID of 3 gives n=4: a 16-byte array with byte 2 =
     * 53, slots at offsets 3, 6, 9 and 12, and 0xAB at index 15.
     */
    private static byte[] bufferPrinterStatusResponse(PrinterStatusResponse psr)
    {
        if (psr == null) return bufNoStat;
        int n = -1;
        for (int i = 2; i < 7; ++i) {
            PrinterMechStatus psm = psr.getStatus(i);
            if (psm != null && psm.PRID > n) {
                n = psm.PRID;
            }
        }
        n = Math.max(2, n + 1);

        byte [] result = new byte[n * 3 + 4];
        result[0] = 0x06;
        result[1] = 0x14;
        result[2] = (byte)(n * 3 + 41);
        result[n * 3 + 3] = (byte)0xAB;
        for (int i = 0; i < n; ++i) {
            PrinterMechStatus psm = psr.getStatus(i);
            if (i * 3 + 6 >= result.length) {
                break;
            } else if (psm == null) {
                psm = new PrinterMechStatus(i, null);
                psm.state = PrinterMechStatus.State.NoPrinter;
            }
            MemUtil.memcpy(result, psm.buffer3(), i * 3 + 3);
        }
        return result;
    }

    private FileOutputStream createFileStream() throws Exception
    {
        FileOutputStream result = null;
        // Temp files live in a prn subfolder of the app cache. A failed mkdir throws, so runImp
        // aborts and closes the socket.
        File destDir = new File(this.context.getCacheDir(), "prn");
        if (!destDir.exists()) {
            if (!destDir.mkdir()) {
                String sf = "cannot create tmp dir at: " + destDir.getAbsolutePath();
                log(sf);
                throw new IOException(sf);
            }
        }
        outputFile = File.createTempFile("pcl", ".prn", destDir);
        result = new FileOutputStream(outputFile);
        return result;
    }

    private void exeGetFWIDCmd(OutputStream out) throws IOException
    {
        String verText = "1.2.3";
        byte[] buf = verText.getBytes();
        // The third byte is the payload length plus 0x28; for the 5-byte text it is 45.
        byte[] prefix = {0x06, 0x22, (byte)(buf.length + 0x28)};
        byte[] r = new byte[prefix.length + buf.length];
        MemUtil.memcpy(r, prefix, 0, prefix.length);
        MemUtil.memcpy(r, buf, prefix.length, buf.length);

        out.write(r);
        // The reply is already written before this log-only task is handed to the job executor
        // through postAndWait.
        jobExecutor.postAndWait(new Runnable() {
            @Override
            public void run() {
                log("do get fwid");
            }
        });
    }

    private void exeGetStatusCmd(OutputStream out) throws IOException, InterruptedException {
        log("exeGetStatusCmd");
        PrinterStatusResponse psr = this.printManager.waitPrinterStatus();
        byte[] statBuf = bufferPrinterStatusResponse(psr);
        log("STATUS: " + MemUtil.buf2String(statBuf));
        out.write(statBuf);
        log("stat sent");
    }

    private void exePrintCmd(OutputStream out) throws IOException {
        // A null reply from the manager becomes CMD.AckNoPrinter, so the client always gets an
        // answer.
        byte[] statBuf = this.printManager.sendPCLFile(outputFile);
        if (statBuf == null) {
            statBuf = CMD.AckNoPrinter;
        }
        log("wr-out: " + MemUtil.buf2String(statBuf));
        out.write(statBuf);
        log("wr-done");
    }

    private void log(String mess) {
        Log.d("ClientThread", "[" + id + "] " + mess);
    }

    private Command parseBufferCommand(byte[] buffer, int bufferFilled)
    {
        // Prefixes are tried in the order status, FWID, print, and the first positive hasPrefix
        // match wins. Fewer than two bytes read so far gives null.
        if (bufferFilled < 2) { // too small to hold a command
            return null;
        } else if (MemUtil.hasPrefix(buffer, CMD.CmdStatus) > 0) {
            return Command.GetStatus;
        } else if (MemUtil.hasPrefix(buffer, CMD.CmdGetFWID) > 0) {
            return Command.GetFWID;
        } else if (MemUtil.hasPrefix(buffer, CMD.CmdPrint) > 0) {
            return Command.Print;
        }
        return null;
    }

    private void runImp()
    {
        FileOutputStream outfStream = null;

        try {
            outfStream = createFileStream();
            if (outfStream == null) {
                log("Error: cannot create file stream");
                return;
            }

            // runRead flushes the file before returning, so the print branch sees every byte
            // received in outputFile.
            Command actn = runRead(outfStream);
            log("read (" + actn + ")");

            if (null == actn) { // illegal, smth wrong
                log("undefined command, end");

            } else if (Command.GetStatus == actn) {
                exeGetStatusCmd(this.socket.getOutputStream());
                // Status and FWID requests need no file, so the temp copy is removed at once. A
                // print job's file is instead passed to sendPCLFile.
                if (outputFile != null) {
                    if (!outputFile.delete()) {
                        log("cannot delete tmp file: " + outputFile.getAbsolutePath());
                    }
                    outputFile = null;
                }
                log("GetStatus done");

            } else if (Command.GetFWID == actn) {
                exeGetFWIDCmd(this.socket.getOutputStream());
                if (outputFile != null) {
                    if (!outputFile.delete()) {
                        log("cannot delete tmp file: " + outputFile.getAbsolutePath());
                    }
                    outputFile = null;
                }
                log("GetFWID done");

            } else if (Command.Print == actn) { // print
                exePrintCmd(this.socket.getOutputStream());
                log("Print done");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("END");

        } finally {
            // Closing in finally ends the one-shot connection on every path, including read and
            // write errors.
            if (this.socket != null) {
                log("close socket");
                try {this.socket.close();} catch (Exception ignor) {}
            }
            if (outfStream != null) {
                try {outfStream.close();} catch (Exception ignore) {}
            }
        }
    }

    @Override
    public void run() {
        log("Run-begin");
        runImp();
        log("Run-End");
    }

    enum Command {
        GetStatus,
        Print,
        GetFWID
    }

    public Command runRead(FileOutputStream fileWriter)
    {
        Command actn = null;
        try {
            InputStream rd = this.socket.getInputStream();
            log("in-stream-open");
            int r; // read
            int l = 0; // total read amount
            int p0 = 0; // current position
            byte[] buf = new byte[1024];

            // Each call starts with a fresh, empty 32-byte prefix buffer.
            this.inBuffer = new byte[32];
            this.inBufferSize = 0;

            while ((r = rd.read(buf)) >= 0) {
                if (r == 0) continue;
                l += r;
                // p0 counts the bytes copied into inBuffer, so only the request's opening bytes
                // are gathered there.
                if (p0 <= inBuffer.length) {
                    p0 += MemUtil.memcpy(inBuffer, buf, p0, r);
                }
                inBufferSize = Math.min(p0, inBuffer.length);

                // Every chunk goes to the temp file, including the command bytes themselves.
                fileWriter.write(buf, 0, r); // write prn-file

                // Reading continues to the end of the stream only while the request parses as
                // Print. A status, FWID or unrecognised request stops after the chunk that
                // classified it. A first chunk of a single byte parses as null and also stops.
                if ((actn = parseBufferCommand(inBuffer, l)) != Command.Print) {
                    break;
                }
            }
        } catch (Exception recfException) {
            // On a read or write error, the last parsed command is still returned and runImp acts
            // on it.
            log("Read-Error: " + recfException.getMessage());
            recfException.printStackTrace();
        }
        if (fileWriter != null) {
            try {
                fileWriter.flush();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return actn;
    }
}
