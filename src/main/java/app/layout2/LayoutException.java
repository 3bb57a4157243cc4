/*
 * Checked exception thrown by LabelBox.applyLayout: MESSAGE_LAYOUT when encoder preparation or
 * loading fails and MESSAGE_SIZE when zoom or height drops below 1. All three messages come from
 * decode at class load, and the constructor keeps the text in its own field.
 */
package app.layout2;

public class LayoutException extends Exception
{
    public static String MESSAGE_LAYOUT = LayoutException.decode("");
    public static String MESSAGE_SIZE = LayoutException.decode("");

    public static String MESSAGE_OTHER = LayoutException.decode("");

    private String message;

    public LayoutException(String msg) {
        this.message = msg;
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;

        do {
            int key = index % 5;
            chars[index] = (char)(chars[index] ^ (key == 0 ? 110 : key == 1 ? 68 : key == 2 ? 122 : key == 3 ? 116 : 115));
            index++;
        } while (chars.length > index);

        return new String(chars).intern();
    }
}
