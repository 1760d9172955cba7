package app.crypto;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmParameters;

import java.security.GeneralSecurityException;

/**
 * SecureStorage's encryption scheme: AES-256-GCM keys whose ciphertexts carry Tink's key prefix.
 */
public final class Scheme {

    public enum Variant {
        TINK(AesGcmParameters.Variant.TINK);

        public static final Variant defaultVariant = TINK;
        final AesGcmParameters.Variant tinkVariant;

        Variant(AesGcmParameters.Variant tinkVariant) {
            this.tinkVariant = tinkVariant;
        }
    }

    public enum Template {
        AES256_GCM;

        public static final Template defaultTemplate = AES256_GCM;

        public Parameters toParameters() throws GeneralSecurityException {
            return AesGcmParameters.builder()
                    .setKeySizeBytes(32)
                    .setIvSizeBytes(12)
                    .setTagSizeBytes(16)
                    .setVariant(Variant.defaultVariant.tinkVariant)
                    .build();
        }
    }
}
