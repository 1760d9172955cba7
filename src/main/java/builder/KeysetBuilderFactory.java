package builder;

import android.content.Context;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.crypto.Scheme;

/**
 * Builds SecureStorage's keyset: kept in the app's shared preferences, encrypted by a master key of the
 * Android key store, made from the given key template.
 */
public class KeysetBuilderFactory {

    public static class KeysetBuilder {
        private final AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder();
        private Parameters template;

        public KeysetBuilder withTemplate(Parameters template) {
            this.template = template;
            return this;
        }

        public KeysetBuilder withKeystore(Context context, String keysetName, String prefFileName) throws IOException {
            builder.withSharedPref(context, keysetName, prefFileName);
            return this;
        }

        public KeysetBuilder withKeyUri(String masterKeyUri) {
            builder.withMasterKeyUri(masterKeyUri);
            return this;
        }

        // Fills in what was not given: the scheme's default template.
        public KeysetBuilder withDefaults() throws GeneralSecurityException {
            if (template == null) {
                template = Scheme.Template.defaultTemplate.toParameters();
            }
            return this;
        }

        public AndroidKeysetManager build() throws GeneralSecurityException, IOException {
            return builder.withKeyTemplate(KeyTemplate.createFrom(template)).build();
        }
    }
}
