/*
 * Makes sure a symmetric key described by a KeyGenParameterSpec exists in the platform key store
 * before its alias is used. The static initializer decodes the provider name and builds the shared
 * spec once, when the class is first touched. ensureKey then checks the spec, looks the alias up
 * through containsAlias, and calls generateKey only when the alias is absent, so repeated calls
 * reuse the same stored key. Lookup and generation both read keystoreProvider, which the static
 * block sets before either can run.
 */
package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecoder;

public final class KeyStoreHelper {

    private static String keystoreProvider = "";
    static final String encodedText2;
    static final String encodedText3;
    public static final KeyGenParameterSpec keySpec;

    static {
        keystoreProvider = StringDecoder.decode(new byte[]{}, "");
        encodedText2 = StringDecoder.decode(new byte[]{}, "");
        encodedText3 = StringDecoder.decode(new byte[]{}, "");
        keySpec = buildKeySpec(StringDecoder.decode(new byte[]{}, ""));
    }

    private static KeyGenParameterSpec buildKeySpec(String alias) {
        // Requests a 256-bit key for both encryption and decryption; validateSpec insists on
        // exactly this size and purpose pair, so changing either here makes ensureKey throw.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(256).build();
    }

    /**
     * Returns the spec's alias whether the key was just made or already existed; key store and
     * generator exceptions reach the caller unchanged, and an IllegalArgumentException from
     * validateSpec stops before any key store access.
     */
    public static String ensureKey(KeyGenParameterSpec spec) throws IOException,
            InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException,
            CertificateException {
        validateSpec(spec);

        if (!containsAlias(spec.getKeystoreAlias()))
            generateKey(spec);

        return spec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        // Only an exact 256 passes; a 128-bit spec, for example, throws with 128 placed inside the
        // message.
        if (spec.getKeySize() != 256)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "")
                    + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));

        if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));

        // Purposes must equal encrypt|decrypt exactly, so a spec with only the encrypt bit, or
        // with an extra bit such as sign, fails this comparison.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT |
                KeyProperties.PURPOSE_DECRYPT))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());

        if (spec.getEncryptionPaddings()
                .equals(new String[]{StringDecoder.decode(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
    }

    private static void generateKey(KeyGenParameterSpec spec)
            throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        // init must run before generateKey; the provider stores the new key under the spec's
        // alias, which is why the returned key is not kept here.
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    private static boolean containsAlias(String alias) throws IOException,
            KeyStoreException, NoSuchAlgorithmException,
            CertificateException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // load(null) initializes a key store that reads no input stream; without it containsAlias
        // throws KeyStoreException.
        keyStore.load(null);

        return keyStore.containsAlias(alias);
    }
}
