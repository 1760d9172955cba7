package keyset;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.security.GeneralSecurityException;

import aead.AeadCipher;

/**
 * The AEAD cipher of a keyset.
 */
public class KeysetHandleFactory {

    public static AeadCipher create(AndroidKeysetManager manager) throws GeneralSecurityException {
        return new AeadCipher(manager.getKeysetHandle().getPrimitive(RegistryConfiguration.get(), Aead.class));
    }
}
