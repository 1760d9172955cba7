/*
 * Encrypts and decrypts strings with a Tink AEAD whose keyset lives in shared preferences and is
 * wrapped by the key that KeyStoreHelper keeps in the platform key store. getInstance builds one
 * shared object lazily under a lock. The constructor registers the AEAD types, ensures the master
 * key, then loads or creates an AES-256-GCM keyset whose preference names include the package
 * name. encrypt and decrypt pass UTF-8 bytes through that primitive and carry ciphertext as Base64
 * text, so both calls must be given the same associated data.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

public class SecureStorage {

    private static SecureStorage instance;
    private static final String encodedText29;
    private static final String encodedText30;
    private final String packageName;
    private final Aead aead;

    static {
        encodedText29 = StringDecoder.decode(new byte[]{}, "");
        encodedText30 = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Synchronized so two threads cannot both see null and build two objects; a constructor that
     * throws leaves instance null, so a later call tries again.
     */
    public static synchronized SecureStorage getInstance(Context context) throws IOException, GeneralSecurityException {
        if (instance == null) {
            instance = new SecureStorage(context);
        }
        return instance;
    }

    private SecureStorage(Context context) throws IOException, GeneralSecurityException {
        // Registration comes before building the keyset manager, because getPrimitive needs the
        // AEAD key managers registered.
        AeadConfig.register();

        this.packageName = context.getPackageName();
        // The master key must exist before the manager is built, since withMasterKeyUri refers to
        // this alias.
        String keyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.keySpec);

        this.aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplate.createFrom(PredefinedAeadParameters.AES256_GCM))
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                .build()
                .getKeysetHandle().getPrimitive(RegistryConfiguration.get(), Aead.class);
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] data = plaintext.getBytes(StandardCharsets.UTF_8);
        // Null and empty associated data both become null, so they are treated alike here and in
        // decrypt.
        byte[] aad = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = this.aead.encrypt(data, aad);
        return Base64.encode(encrypted);
    }

    public String decrypt(String encryptedBase64, String associatedData) throws GeneralSecurityException {
        byte[] encrypted = Base64.decode(encryptedBase64, Base64.DEFAULT);
        byte[] aad = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        // Throws GeneralSecurityException when the ciphertext was altered or the associated data
        // differs from what encrypt used.
        byte[] decrypted = this.aead.decrypt(encrypted, aad);
        ByteBuffer buffer = ByteBuffer.wrap(decrypted);
        CharBuffer cb = StandardCharsets.UTF_8.decode(buffer);
        return cb.toString();
    }
}
