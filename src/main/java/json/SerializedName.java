package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of a model field. The names themselves are hidden strings, so Gson maps the fields by
 * their Java names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    /**
     * Kept at runtime so reflection can read it. It applies to fields only.
     */
    String value();
}
