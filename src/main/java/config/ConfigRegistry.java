package config;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

/**
 * Registers Tink's AEAD key types.
 */
public class ConfigRegistry {

    public static void register() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
