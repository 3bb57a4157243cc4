/*
 * Static helpers with no state of their own: HTML and colored text building, PNG/Base64 and
 * private-file round trips for bitmaps, package version lookup, mapping setting strings and sizes
 * onto LabelCommand printer options, clock strings shifted by a whole-hour offset, a small
 * arithmetic evaluator and an H:M:S formatter. BitMapToString and StringToBitMap are inverses.
 * saveToInternalStorage and loadImageFromStorage are also inverses when the returned directory
 * path is passed back with the same file name. The string-to-option mappers fall back to a fixed
 * default for null, empty or unrecognized input rather than failing.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import com.tools.command.LabelCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Methods {
    /**
     * On API 24 (N) and later the flag-taking overload is used with FROM_HTML_MODE_LEGACY, which
     * keeps the older single-argument behaviour. Earlier releases only have the deprecated
     * overload, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(html);
    }

    /**
     * Joins entries one per line with no trailing newline. An empty list gives "" and a one-item
     * list gives that item unchanged.
     */
    public static String convertArrayToString(ArrayList<String> arrayList){
        return TextUtils.join("\n", arrayList);
    }

    /**
     * Builds "first second" with the first word in green (RGB 3, 136, 52) and the second in black,
     * leaving the single space between them uncolored. Each span covers its whole builder, so an
     * empty string gets a zero-length span.
     */
    public static Spanned colorPartsOfString(String string_one, String string_two){
        SpannableStringBuilder word_one = new SpannableStringBuilder(string_one);
        SpannableStringBuilder word_two = new SpannableStringBuilder(string_two);

        ForegroundColorSpan fcsInspected = new ForegroundColorSpan(Color.rgb(3, 136, 52));
        ForegroundColorSpan fcsHighlighted = new ForegroundColorSpan(Color.rgb(0, 0, 0));

        word_one.setSpan(fcsInspected, 0, string_one.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));
        word_two.setSpan(fcsHighlighted, 0, string_two.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));

        // TextUtils.concat keeps the spans of its Spanned arguments, so the cast back to Spanned
        // holds for these inputs.
        return (Spanned) TextUtils.concat(word_one," ",word_two);
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the output. Base64.DEFAULT
     * wraps lines, and StringToBitMap decodes with the same flag.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Returns null when the text is not valid Base64 (caught below). It also returns null when the
     * bytes decode but are not an image, since decodeByteArray returns null then.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            // The exception is swallowed here, so callers only see the null result.
            e.getMessage();
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG into the app-private directory that getDir creates on demand
     * (stored as "app_SUBOPS"), replacing any file with the same name. It returns the directory
     * path rather than the file path, so callers pass that path with fileName to
     * loadImageFromStorage.
     */
    public static String saveToInternalStorage(Context context, Bitmap bitmapImage, String fileName){
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("SUBOPS", Context.MODE_PRIVATE);
        File mypath=new File(directory,fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            // Open or write failures are only logged. The directory path is still returned even
            // though the file may be missing or partial.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether compress succeeded or threw.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Reads path/name back as a Bitmap. Returns null when the file does not exist, and
     * decodeStream also yields null for a file that is not a decodable image.
     */
    public static Bitmap loadImageFromStorage(String path, String name){
        try {
            File f=new File(path, name);
            FileInputStream fis = new FileInputStream(f);
            Bitmap b;
            // The inner finally closes the stream even if decoding throws, before the outer catch
            // is reached.
            try {
                b = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return b;
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads versionName of this app's own package. Returns null both when the lookup fails and
     * when the name is null or empty, so callers must handle null.
     */
    public static String getAppVersion(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null && !TextUtils.isEmpty(pInfo.versionName)) {
            return pInfo.versionName;
        } else {
            return null;
        }
    }
    /**
     * Returns the integer versionCode, or 0 if the package lookup fails. A failed lookup therefore
     * looks the same as a real code of 0.
     */
    public static int getBuildNumber(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            return pInfo.versionCode;
        } else {
            return 0;
        }
    }

    /**
     * Maps a size to a font multiplier in steps of one: below 11 gives MUL_1, 11 gives MUL_2, and
     * so on up to 18 giving MUL_9, with 19 or more giving MUL_10. Negative values land in MUL_1.
     */
    public static LabelCommand.FONTMUL getFontSizeSmall(int i){
        if(i < 11){
            return LabelCommand.FONTMUL.MUL_1;
        }else if(i < 12){
            return LabelCommand.FONTMUL.MUL_2;
        }else if(i < 13){
            return LabelCommand.FONTMUL.MUL_3;
        }else if(i < 14){
            return LabelCommand.FONTMUL.MUL_4;
        }else if(i < 15){
            return LabelCommand.FONTMUL.MUL_5;
        }else if(i < 16){
            return LabelCommand.FONTMUL.MUL_6;
        }else if(i < 17){
            return LabelCommand.FONTMUL.MUL_7;
        }else if(i < 18){
            return LabelCommand.FONTMUL.MUL_8;
        }else if(i < 19){
            return LabelCommand.FONTMUL.MUL_9;
        }else{
            return LabelCommand.FONTMUL.MUL_10;
        }
    }

    /**
     * Same idea with bands two wide starting at 6: below 6 is MUL_1, 6–7 MUL_2, 8–9 MUL_3, up to
     * 20–21 MUL_9, and 22 or more MUL_10. For example 13 falls in the 12–13 band and returns
     * MUL_5.
     */
    public static LabelCommand.FONTMUL getFontSizeLarge(int i){
        if(i < 6){
            return LabelCommand.FONTMUL.MUL_1;
        }else if(i < 8){
            return LabelCommand.FONTMUL.MUL_2;
        }else if(i < 10){
            return LabelCommand.FONTMUL.MUL_3;
        }else if(i < 12){
            return LabelCommand.FONTMUL.MUL_4;
        }else if(i < 14){
            return LabelCommand.FONTMUL.MUL_5;
        }else if(i < 16){
            return LabelCommand.FONTMUL.MUL_6;
        }else if(i < 18){
            return LabelCommand.FONTMUL.MUL_7;
        }else if(i < 20){
            return LabelCommand.FONTMUL.MUL_8;
        }else if(i < 22){
            return LabelCommand.FONTMUL.MUL_9;
        }else{
            return LabelCommand.FONTMUL.MUL_10;
        }
    }

    /**
     * Matches the stored font setting exactly and case-sensitively. Null, empty or any other value
     * falls back to SIMPLIFIED_CHINESE, which is also what "TSS24.BF2" selects.
     */
    public static LabelCommand.FONTTYPE getFont(String value){
        LabelCommand.FONTTYPE font = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
        if(!TextUtils.isEmpty(value)){
            if(value.equals("TSS24.BF2")){
                font = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
            }else if(value.equals("TST24.BF2")){
                font =  LabelCommand.FONTTYPE.TRADITIONAL_CHINESE;
            }else if(value.equals("K")){
                font =  LabelCommand.FONTTYPE.KOREAN;
            }else if(value.equals("1")){
                font =  LabelCommand.FONTTYPE.FONT_1;
            }else if(value.equals("2")){
                font =  LabelCommand.FONTTYPE.FONT_2;
            }else if(value.equals("3")){
                font =  LabelCommand.FONTTYPE.FONT_3;
            }else if(value.equals("4")){
                font =  LabelCommand.FONTTYPE.FONT_4;
            }else if(value.equals("5")){
                font =  LabelCommand.FONTTYPE.FONT_5;
            }else if(value.equals("6")){
                font =  LabelCommand.FONTTYPE.FONT_6;
            }else if(value.equals("7")){
                font =  LabelCommand.FONTTYPE.FONT_7;
            }else if(value.equals("8")){
                font =  LabelCommand.FONTTYPE.FONT_8;
            }else if(value.equals("9")){
                font =  LabelCommand.FONTTYPE.FONT_9;
            }else if(value.equals("10")){
                font =  LabelCommand.FONTTYPE.FONT_10;
            }else{
                font= LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
            }
        }else{
            font= LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
        }
        return font;
    }

    /**
     * Accepts the strings "0" through "15" and returns the DENSITY constant with that number.
     * Null, empty, padded (" 3") or out-of-range values such as "16" all give DNESITY0.
     */
    public static LabelCommand.DENSITY getDensity(String value){
        LabelCommand.DENSITY density = LabelCommand.DENSITY.DNESITY0;
        if(!TextUtils.isEmpty(value)){
            if(value.equals("0")){
                density = LabelCommand.DENSITY.DNESITY0;
            }else if(value.equals("1")){
                density =  LabelCommand.DENSITY.DNESITY1;
            }else if(value.equals("2")){
                density =  LabelCommand.DENSITY.DNESITY2;
            }else if(value.equals("3")){
                density =  LabelCommand.DENSITY.DNESITY3;
            }else if(value.equals("4")){
                density =  LabelCommand.DENSITY.DNESITY4;
            }else if(value.equals("5")){
                density =  LabelCommand.DENSITY.DNESITY5;
            }else if(value.equals("6")){
                density =  LabelCommand.DENSITY.DNESITY6;
            }else if(value.equals("7")){
                density =  LabelCommand.DENSITY.DNESITY7;
            }else if(value.equals("8")){
                density =  LabelCommand.DENSITY.DNESITY8;
            }else if(value.equals("9")){
                density =  LabelCommand.DENSITY.DNESITY9;
            }else if(value.equals("10")){
                density =  LabelCommand.DENSITY.DNESITY10;
            }else if(value.equals("11")){
                density =  LabelCommand.DENSITY.DNESITY11;
            }else if(value.equals("12")){
                density =  LabelCommand.DENSITY.DNESITY12;
            }else if(value.equals("13")){
                density =  LabelCommand.DENSITY.DNESITY13;
            }else if(value.equals("14")){
                density =  LabelCommand.DENSITY.DNESITY14;
            }else if(value.equals("15")){
                density =  LabelCommand.DENSITY.DNESITY15;
            }else{
                density= LabelCommand.DENSITY.DNESITY0;
            }
        }else{
            density= LabelCommand.DENSITY.DNESITY0;
        }
        return density;
    }

    /**
     * Direction codes count quarter turns: "1" is 90 degrees, "2" is 180 and "3" is 270. "0" and
     * anything else, including null, mean no rotation.
     */
    public static LabelCommand.ROTATION getDirection(String dir){
        LabelCommand.ROTATION rotation = LabelCommand.ROTATION.ROTATION_0;
        if(!TextUtils.isEmpty(dir)){
            if(dir.equals("0")){
                rotation = LabelCommand.ROTATION.ROTATION_0;
            }else if(dir.equals("1")){
                rotation =  LabelCommand.ROTATION.ROTATION_90;
            }else if(dir.equals("2")){
                rotation =  LabelCommand.ROTATION.ROTATION_180;
            }else if(dir.equals("3")){
                rotation =  LabelCommand.ROTATION.ROTATION_270;
            }else{
                rotation= LabelCommand.ROTATION.ROTATION_0;
            }
        }else{
            rotation= LabelCommand.ROTATION.ROTATION_0;
        }
        return rotation;
    }

    /**
     * timezone is a whole-hour offset added to the current instant at 3.6E06 ms per hour. The
     * shifted instant is then formatted in the device's default zone with a 12-hour clock and
     * AM/PM marker, so an offset of 2 turns a device time of 10:15 AM into "12:15 PM".
     */
    public static String getCurrentTime(int timezone) {
        Calendar calendar = Calendar.getInstance();
        // timezone * 3.6E06 is computed as a double, so the sum is a double until the cast back to
        // long.
        long milliseconds = (long) (calendar.getTimeInMillis() + timezone * 3.6E06);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        calendar.setTimeInMillis(milliseconds);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Same shift as getCurrentTime but formats only the time of day, e.g. "03:07 PM".
     */
    public static String getCurrentHour(int timezone) {
        Calendar calendar = Calendar.getInstance();
        long milliseconds = (long) (calendar.getTimeInMillis() + timezone * 3.6E06);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
        calendar.setTimeInMillis(milliseconds);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Splits on the literal "->" separator: "10->20" gives {"10","20"}, and a string without it
     * gives a one-element array holding the whole string. By String.split rules trailing empty
     * pieces are dropped, so "10->" gives {"10"}.
     */
    public static String[] getPadding(String str) {
        String [] finalPadding;
        if(str.contains("->")){
            finalPadding = str.split("->");
        }else{
            finalPadding = new String[]{str};
        }
        return  finalPadding;
    }

    /**
     * Returns the full weekday name in the default locale (e.g. "Monday") after the same
     * whole-hour shift as getCurrentTime.
     */
    public static String getDayOfTheWeek(int timezone) {
        Calendar calendar = Calendar.getInstance();
        long milliseconds = (long) (calendar.getTimeInMillis() + timezone * 3.6E06);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        calendar.setTimeInMillis(milliseconds);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Gives the device zone's offset from UTC at the current instant, including daylight saving,
     * expressed in minutes. For UTC+05:30 that is 19,800,000 ms, converted to 330.0.
     */
    public static double getTimezoneOffset() {
        Calendar cal = new GregorianCalendar();
        TimeZone tz = cal.getTimeZone();

        // Returns offset in milliseconds
        int milliseconds = tz.getOffset(cal.getTimeInMillis());
        return TimeUnit.MINUTES.convert(milliseconds, TimeUnit.MILLISECONDS);
    }

    /**
     * Recursive-descent evaluator built as one anonymous object. parseExpression handles + and -,
     * parseTerm handles * and /, and parseFactor handles unary signs, parentheses, decimal
     * numbers, sqrt/sin/cos/tan (angles in degrees) and ^. Each level calls the next one down,
     * which gives the usual precedence: "2+3*4" evaluates to 14.
     */
    public static double eval(final String str)  {
        return new Object() {
            // pos indexes the character held in current_char. It starts at -1 before the first
            // nextChar, and current_char becomes -1 once pos passes the end.
            int pos = -1, current_char;

            void nextChar() {
                current_char = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            // Skips spaces before testing, so whitespace is allowed between any tokens. The
            // character is consumed only on a match.
            boolean eat(int charToEat) {
                while (current_char == ' ') nextChar();
                if (current_char == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            // The leftover-input check only logs a stack trace and returns what was parsed so far,
            // so "2 3" yields 2.0. Errors thrown inside parseFactor are not caught here and reach
            // eval's caller.
            double parse() {
                nextChar();
                double x = parseExpression();
                try{
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char)current_char);
                }catch (RuntimeException ex){
                    ex.printStackTrace();
                }
                return x;
            }

            // Loops left to right, so "10-4-3" is (10-4)-3 = 3.
            double parseExpression() {
                double x = parseTerm();
                for (;;) {
                    if      (eat('+')) x += parseTerm();
                    else if (eat('-')) x -= parseTerm();
                    else return x;
                }
            }

            // Also left-associative: "8/4/2" gives 1.
            double parseTerm() {
                double x = parseFactor();
                for (;;) {
                    if      (eat('*')) x *= parseFactor();
                    else if (eat('/')) x /= parseFactor();
                    else return x;
                }
            }

            // Unary signs recurse before ^ is checked on the operand, so "-2^2" is -(2^2) = -4. ^
            // recurses into parseFactor for its exponent, making it right-associative: "2^3^2" =
            // 2^9 = 512.
            double parseFactor() {
                if (eat('+')) return +parseFactor();
                if (eat('-')) return -parseFactor();
                double x;
                // startPos marks where a number or function name begins, so substring can cut it
                // out once the scan has advanced pos.
                int startPos = this.pos;
                if (eat('(')) {
                    x = parseExpression();
                    // The closing parenthesis is consumed when present.
                    eat(')');
                } else if ((current_char >= '0' && current_char <= '9') || current_char == '.') {
                    while ((current_char >= '0' && current_char <= '9') || current_char == '.') nextChar();
                    // Digits and dots are collected together and handed to Double.parseDouble, so
                    // a malformed run such as "1.2.3" throws NumberFormatException.
                    x = Double.parseDouble(str.substring(startPos, this.pos));
                } else if (current_char >= 'a' && current_char <= 'z') {
                    while (current_char >= 'a' && current_char <= 'z') nextChar();
                    // The argument is parsed as a single factor, so "sqrt(16)" and "sqrt 16" both
                    // give 4.0, while "sqrt 16+9" gives 13.0.
                    String func = str.substring(startPos, this.pos);
                    x = parseFactor();
                    if (func.equals("sqrt")) x = Math.sqrt(x);
                    else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                    else throw new RuntimeException("Unknown function: " + func);
                } else {
                    throw new RuntimeException("Unexpected: " + (char)current_char);
                }

                if (eat('^')) x = Math.pow(x, parseFactor());

                return x;
            }
        }.parse();
    }

    /**
     * Splits a non-negative second count into zero-padded hours, minutes and seconds. Hours are
     * not wrapped at 24, so 3725 gives "01:02:05" and 90000 gives "25:00:00".
     */
    public static String formatTime(long seconds) {
        long sec = seconds % 60;
        seconds -= sec;
        long minutesCount = seconds / 60;
        long min = minutesCount % 60;
        minutesCount -= min;
        long hoursCount = minutesCount / 60;

        return String.format("%02d", hoursCount) + ":" + String.format("%02d", min) + ":" + String.format("%02d", sec);
    }

}
