package push;

import java.util.Map;

/**
 * A push message's data: its type, and the title and body by locale.
 */
public class PushPayload {
    /**
     * No defaults: each field stays null unless the message sets it.
     */
    private String type;
    private Map<String, String> title;
    private Map<String, String> body;

    public String getType() {
        return type;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public Map<String, String> getBody() {
        return body;
    }
}
