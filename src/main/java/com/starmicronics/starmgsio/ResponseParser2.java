/*
 * Base parser that splits received bytes into fixed-length weight frames. Subclasses supply
 * tryParse and the frame and minimum lengths. feed walks the input, collecting readings and
 * keeping unmatched bytes, which getBuffer returns. getResponse gives the last reading of the
 * latest feed.
 */
package com.starmicronics.starmgsio;

import java.util.ArrayList;
import java.util.List;

abstract class ResponseParser2 implements ResponseParser {
    protected List results;
    protected byte[] remainder = new byte[0];

    ResponseParser2() {
        results = new ArrayList<>();
        remainder = new byte[0];
    }

    protected abstract WeightReading tryParse(byte[] bytes, int startIndex);
    abstract int getFrameLength();
    abstract int getMinLength();

    @Override
    public void feed(byte[] bytes) {

        int i = 0;

        // Both lists are reset on every call, so results and remainder describe only this input.
        results.clear();
        remainder = new byte[0];

        // Input shorter than the minimum is kept whole as the remainder, with no parse attempt.
        if (bytes.length < getMinLength()) {
            remainder = bytes;
            return;
        }

        // A parsed frame advances by the frame length, and a failed try moves one byte to the
        // remainder. With a 10-byte frame and 23 bytes holding frames at 0 and 10, the result is
        // two readings, and the last 3 bytes are kept if tryParse fails on them.
        while (i < bytes.length) {
            WeightReading reading = tryParse(bytes , i);

            if (reading != null) {
                results.add(reading);
                i += getFrameLength();
            } else {
                remainder = ByteArrayUtils.appendByte(remainder, bytes[i]);
                i++;
            }
        }
    }

    /**
     * The sign comes from any '-', then '+', '-' and spaces are stripped, and the decimals are the
     * digits after '.'. For example, " -12.50" gives -12.5 with 2 decimals. Text that cannot be
     * parsed returns a Weight built with the builder's defaults.
     */
    protected Weight parseValue(String rawValue) {
        Weight.WeightBuilder builder = new Weight.WeightBuilder();

        boolean isNegative = rawValue.contains("-");

        rawValue = rawValue.replace("+", "");
        rawValue = rawValue.replace("-", "");
        rawValue = rawValue.replace(" ", "");

        int decimals = 0;

        if (rawValue.contains(".")) {
            decimals = rawValue.substring(rawValue.indexOf(".") + 1).length();
        }

        double value;

        try {
            Double val = Double.parseDouble(rawValue);
            value = isNegative ? -1 * val : val;
        } catch (Exception e) {
            return builder.build();
        }

        builder.withValue(value);
        builder.withDecimals(decimals);

        return builder.build();
    }

    @Override
    public byte[] getBuffer() {
        return remainder;
    }

    @Override
    public WeightReading getResponse() {
        if (results.size() == 0) {
            return null;
        }

        // Only the newest reading from the latest feed is returned; earlier ones in the same input
        // are not exposed here.
        return (WeightReading)results.get(results.size() - 1);
    }
}
