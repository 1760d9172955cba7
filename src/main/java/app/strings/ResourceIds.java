/*
 * Holds process-wide constants: a set of decoded strings and four small integer arrays of ad type
 * codes. Every value is assigned once in the static initializer when the class is first used. No
 * method here reads these fields; they are only exposed for other classes to read.
 */
package app.strings;

import strings.StringDecoder;

public class ResourceIds {

    /**
     * Each string field gets exactly one StringDecoder.decode result in the static block below, in
     * the same order as these declarations.
     */
    public static final String encodedText4;
    public static final String encodedText5;
    public static final String encodedText6;
    public static final String encodedText7;
    public static final String encodedText8;
    public static final String encodedText9;
    public static final String encodedText10;
    public static final String encodedText11;
    public static final String encodedText12;
    public static final String encodedText13;
    public static final String encodedText14;
    public static final String encodedText15;
    public static final String encodedText16;
    public static final String encodedText17;
    public static final String encodedText18;
    public static final String encodedText19;
    public static final String encodedText20;
    public static final String encodedText21;
    public static final String encodedText22;
    public static final String encodedText23;
    public static final String encodedText24;
    public static final String encodedText25;
    public static final String encodedText26;
    public static final String encodedText27;
    public static final String encodedText28;
    /**
     * The arrays share codes: 18 appears in bannerAdTypes, secondaryBannerAdTypes and
     * rewardedAdTypes, and 2 in interstitialAdTypes and bannerAdTypes, so changing what a code is
     * used for means checking every array that lists it.
     */
    public static final int[] interstitialAdTypes;
    public static final int[] bannerAdTypes;
    public static final int[] secondaryBannerAdTypes;
    public static final int[] rewardedAdTypes;

    static {
        encodedText4 = StringDecoder.decode(new byte[]{}, "");
        encodedText5 = StringDecoder.decode(new byte[]{},
                "");
        encodedText6 = StringDecoder.decode(new byte[]{}, "");
        encodedText7 = StringDecoder.decode(new byte[]{}, "");
        encodedText8 = StringDecoder.decode(new byte[]{}, "");
        encodedText9 = StringDecoder.decode(new byte[]{}, "");
        encodedText10 = StringDecoder.decode(new byte[]{}, "");
        encodedText11 = StringDecoder.decode(new byte[]{}, "");
        encodedText12 = StringDecoder.decode(new byte[]{}, "");
        encodedText13 = StringDecoder.decode(new byte[]{}, "");
        encodedText14 = StringDecoder.decode(new byte[0], "");
        encodedText15 = StringDecoder.decode(new byte[]{}, "");
        encodedText16 = StringDecoder.decode(new byte[0], "");
        encodedText17 = StringDecoder.decode(new byte[]{}, "");
        encodedText18 = StringDecoder.decode(new byte[0], "");
        encodedText19 = StringDecoder.decode(new byte[]{}, "");
        encodedText20 = StringDecoder.decode(new byte[]{}, "");
        encodedText21 = StringDecoder.decode(new byte[]{}, "");
        encodedText22 = StringDecoder.decode(new byte[]{}, "");
        encodedText23 = StringDecoder.decode(new byte[]{}, "");
        encodedText24 = StringDecoder.decode(new byte[]{}, "");
        encodedText25 = StringDecoder.decode(new byte[]{}, "");
        encodedText26 = StringDecoder.decode(new byte[]{}, "");
        encodedText27 = StringDecoder.decode(new byte[]{}, "");
        encodedText28 = StringDecoder.decode(new byte[]{}, "");
        // The arrays are built after the strings but depend on none of them, so their position
        // within the block has no effect.
        interstitialAdTypes = new int[]{2};
        bannerAdTypes = new int[]{2, 18};
        secondaryBannerAdTypes = new int[]{18};
        rewardedAdTypes = new int[]{15, 18};
    }

    /**
     * Does nothing; all state is static, so instances carry no data of their own.
     */
    public ResourceIds() {
    }

}
