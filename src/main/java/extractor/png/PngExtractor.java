/*
 * Extractor for PNG content that passes sniffing, output setup, reading and seeking to a
 * SignatureExtractor. That delegate is built with a signature constant, its length and the
 * image/png MIME type. getUnderlying comes from ExtractorDefaults, and release does no work here.
 */
package extractor.png;

import datasource.AssetSource;
import datasource.ContentSource;
import datasource.HttpSource;
import datasource.RawResourceSource;
import datasource.SourceException;
import datasource.UdpSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extractor.Extractor;
import extractor.ExtractorDefaults;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekPosition;
import extractor.SignatureExtractor;

public final class PngExtractor implements Extractor {
    private static final int PNG_FILE_SIGNATURE = 35152;
    private static final int PNG_FILE_SIGNATURE_LENGTH = 2;
    /**
     * Created with each instance, so every sniff and read result is this delegate's own; the
     * signature value and its length are passed exactly as declared.
     */
    private final SignatureExtractor delegate = new SignatureExtractor(PNG_FILE_SIGNATURE, PNG_FILE_SIGNATURE_LENGTH, "image/png");

    @Override
    public Extractor getUnderlying() { return ExtractorDefaults.getUnderlying(this); }

    /**
     * Any of the listed source, end-of-stream or interruption exceptions raised while the delegate
     * reads the input pass straight through to the caller.
     */
    @Override
    public boolean sniff(ExtractorInput extractorInput) throws AssetSource.AssetSourceException, ContentSource.ContentSourceException, HttpSource.HttpSourceException, SourceException, RawResourceSource.RawResourceSourceException, UdpSource.UdpSourceException, EOFException, InterruptedIOException { return delegate.sniff(extractorInput); }

    @Override
    public void init(ExtractorOutput extractorOutput) { delegate.init(extractorOutput); }

    @Override
    public int read(ExtractorInput extractorInput, SeekPosition seekPosition) throws AssetSource.AssetSourceException, ContentSource.ContentSourceException, HttpSource.HttpSourceException, SourceException, RawResourceSource.RawResourceSourceException, UdpSource.UdpSourceException, EOFException, InterruptedIOException { return delegate.read(extractorInput, seekPosition); }

    @Override
    public void seek(long position, long timeUs) { delegate.seek(position, timeUs); }

    @Override
    public void release() { }
}
