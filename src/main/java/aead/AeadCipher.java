package aead;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

/**
 * Authenticated encryption with associated data, by a Tink keyset.
 */
public class AeadCipher {
    private final Aead aead;

    public AeadCipher(Aead aead) {
        this.aead = aead;
    }

    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
