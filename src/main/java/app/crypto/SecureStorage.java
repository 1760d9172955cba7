package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import aead.AeadCipher;
import keyset.KeysetHandleFactory;
import config.ConfigRegistry;
import builder.KeysetBuilderFactory;
import encoding.Base64Codec;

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
    private final AeadCipher aead;

    static {
        encodedText29 = StringDecoder.decode(new byte[]{}, "");
        encodedText30 = StringDecoder.decode(new byte[]{}, "");
    }

    public static synchronized SecureStorage getInstance(Context context) throws IOException, GeneralSecurityException {
        if (instance == null) {
            instance = new SecureStorage(context);
        }
        return instance;
    }

    private SecureStorage(Context context) throws IOException, GeneralSecurityException {
        ConfigRegistry.register();

        this.packageName = context.getPackageName();
        String keyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.keySpec);
        Scheme.Variant variant = Scheme.Variant.defaultVariant;

        this.aead = KeysetHandleFactory.create(new KeysetBuilderFactory.KeysetBuilder()
                .withTemplate(Scheme.Template.defaultTemplate.toParameters())
                .withKeystore(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                .withDefaults()
                .build());
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] data = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] aad = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = this.aead.encrypt(data, aad);
        return Base64Codec.encode(encrypted);
    }

    public String decrypt(String encryptedBase64, String associatedData) throws GeneralSecurityException {
        byte[] encrypted = Base64Codec.decode(encryptedBase64, 0);
        byte[] aad = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        byte[] decrypted = this.aead.decrypt(encrypted, aad);
        ByteBuffer buffer = ByteBuffer.wrap(decrypted);
        CharBuffer cb = StandardCharsets.UTF_8.decode(buffer);
        return cb.toString();
    }
}
