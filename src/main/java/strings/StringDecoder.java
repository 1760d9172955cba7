package strings;

/**
 * The program's own strings are hidden: each call site carries its text encoded, and that data is not
 * part of this source. This decoder decodes nothing. It hands back an opaque placeholder named after the
 * line that asks for it (file name and line number), so hidden values stay hidden and two different
 * hidden values never collide.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        // Element 1 is the direct caller, so a call made through a helper would name the helper's
        // line. data and key are ignored.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        return caller.getFileName() + ":" + caller.getLineNumber();
    }
}
