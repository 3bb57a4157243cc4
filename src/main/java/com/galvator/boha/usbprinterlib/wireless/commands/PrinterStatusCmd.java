/*
 * Decodes and encodes the printer status message. On the wire it is a 3-byte prefix, an 8-byte
 * host id, a status byte and a host-status byte. Then come a count-prefixed list of mechanism
 * status bytes and a count-prefixed list of 13-byte job records. createWithData reads this layout
 * from a provider, and createWithBytes wraps a raw array for it. toBytes writes the same layout
 * back in big-endian order, sized exactly by getDataSize. Empty lists are stored as null arrays,
 * which the count getters report as 0.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

import com.galvator.boha.usbprinterlib.common.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 目标打印机的状态信息
 */

public class PrinterStatusCmd extends Command
{
  static public final byte[] prefix = {(byte)0x06, (byte)0x53, (byte)0x64};

  public static class JobStatus
  {
    /**
     * Two bytes of job id, eight of device id, two of batch id and one status byte. getDataSize
     * depends on this matching what toBytes writes for each job.
     */
    static final int dataSize = 2 + 8 + 2 + 1;    // 13B
    int jobId;
    long deviceId;
    int batchId;
    int status;

    JobStatus(int jobId, long deviceId, int batchId, int status)
    {
      this.jobId = jobId;
      this.deviceId = deviceId;
      this.batchId = batchId;
      this.status = status;
    }

    public String debugDescription()
    {
      byte[] t = Utils.longToBytes(deviceId);
      String id = new String(t);
      String fmt = "JobStatus{jobId:%04X; devId:%s; batchId:%04X; status:%02X}";
      return String.format(fmt, jobId, id, batchId, status);
    }
  }

  final long hostId;
  final int status;
  final int hostStatus;
  final int[] mechStatuses;
  final JobStatus[] jobStatuses;

  public PrinterStatusCmd(long hostId, int status, int hostStatus, int[] mechStatuses, JobStatus[] jobStatuses)
  {
    this.hostId = hostId;
    this.status = status;
    this.hostStatus = hostStatus;
    this.mechStatuses = mechStatuses;
    this.jobStatuses = jobStatuses;
  }

  static PrinterStatusCmd createWithBytes(byte[] bytes) throws Exception
  {
    if (bytes == null)
      return null;

    int length = bytes.length;
    // 15 bytes is the smallest possible message. It holds 3 prefix bytes, the 8-byte host id, and
    // the single bytes for status, host status, mechanism count and job count, with both counts
    // zero.
    if (length < (8 + 7))
      return null;

    RDataBuffer buffer = new RDataBuffer(bytes);
    return PrinterStatusCmd.createWithData(buffer);
  }

  @Override
  public int getDataSize()
  {
    // For example, two mechanisms and one job give 3 + 8 + 3 + 2 + 1 + 13 = 30 bytes.
    int len = PrinterStatusCmd.prefix.length + 8 + 1 + 1 + 1 + getMechCount() + 1 + JobStatus.dataSize * getJobCount();
    return len;
  }

  static public PrinterStatusCmd createWithData(IDataProvider data) throws Exception
  {
    boolean hasPrefix = Command.hasPrefix(data, PrinterStatusCmd.prefix);
    if (!hasPrefix)
      return null;

    // getLong and getShort read in big-endian order when the provider is an RDataBuffer.
    long hostId = data.getLong();                   // 8B
    int status = data.get() & 0xFF;
    int hostStatus = data.get() & 0xFF;
    int mechCount = data.get() & 0xFF;
    int[] stats = null;
    if (mechCount > 0)
      stats = new int[mechCount];

    for (int i=0; i<mechCount; i++)
    {
      int stat = data.get() & 0xFF;
      stats[i] = stat;
    }

    // Counts are read unsigned, so each list holds at most 255 entries. If the data ends early the
    // provider throws, and the decoder catches that and rewinds.
    int jobCount = data.get() & 0xFF;
    JobStatus[] jobStatuses = null;
    if (jobCount > 0)
      jobStatuses = new JobStatus[jobCount];

    for (int i=0; i<jobCount; i++)                  // N x 13B
    {
      // Masking keeps the 16-bit fields unsigned, so the bytes FF FE give a job id of 65534 rather
      // than -2.
      int jobId = data.getShort() & 0xFFFF;
      long devId = data.getLong();
      int batchId = data.getShort() & 0xFFFF;
      int stat = data.get() & 0xFF;
      JobStatus jobStatus = new JobStatus(jobId, devId, batchId, stat);
      jobStatuses[i] = jobStatus;
    }

    return new PrinterStatusCmd(hostId, status, hostStatus, stats, jobStatuses);
  }

  @Override
  public Type getType()
  {
    return Type.PrinterStatus;
  }

  @Override
  public String debugDescription()
  {
    int count = getMechCount();
    String mechStatusStr = "[" + count + "]";
    if (count > 0)
    {
      mechStatusStr += "{ ";
      for (int i=0; i<count; i++)
      {
        String stat = String.format("%02X ", mechStatuses[i]);
        mechStatusStr += stat;
      }
      mechStatusStr += "}";
    }

    int jobCount = getJobCount();
    String jobStatusStr = "[" + jobCount + "]";
    if (jobCount > 0)
    {
      jobStatusStr += "{ ";
      for (int i=0; i<jobCount; i++)
      {
        jobStatusStr += jobStatuses[i].debugDescription() + "\n";
      }
      jobStatusStr += "}";
    }

    byte[] bytes = Utils.longToBytes(hostId);
    return "PrinterStatusCmd{\n\thostId:" + new String(bytes) + "\n\tstatus:" + status + "\n\thostStatus:" + hostStatus + "\n\tmechStatuses" + mechStatusStr + "\n\tjobStatuses:" + jobStatusStr + "}";
  }

  public int getJobCount()
  {
    return (jobStatuses == null) ? 0 : jobStatuses.length;
  }

  public int getMechCount()
  {
    return (mechStatuses == null) ? 0 : mechStatuses.length;
  }

  public byte[] toBytes()
  {
    // The buffer is sized by getDataSize and filled with exactly those fields, so array() returns
    // the whole message with no spare bytes.
    ByteBuffer byteBuffer = ByteBuffer.allocate(this.getDataSize());
    byteBuffer.order(ByteOrder.BIG_ENDIAN);

    byteBuffer.put(PrinterStatusCmd.prefix);
    byteBuffer.putLong(hostId);
    // Values are cut down to their wire width here, so a status of 0x1FF is written as FF.
    byteBuffer.put((byte)status);
    byteBuffer.put((byte)hostStatus);
    byteBuffer.put((byte)this.getMechCount());
    for (int i=0; i<getMechCount(); i++) byteBuffer.put((byte)mechStatuses[i]);

    byteBuffer.put((byte)this.getJobCount());
    for (int i=0; i<getJobCount(); i++)
    {
      JobStatus item = jobStatuses[i];
      byteBuffer.putShort((short)item.jobId);
      byteBuffer.putLong(item.deviceId);
      byteBuffer.putShort((short)item.batchId);
      byteBuffer.put((byte)(item.status & 0xFF));
    }
    byte[] ret = byteBuffer.array();
    return ret;
  }
}
