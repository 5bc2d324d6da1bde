package Core.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A listener on the EventManager bus.
 */
public interface EventFunction {
    /**
     * A JSONException thrown here is printed by emit and skips only this listener.
     */
    void run(EventName type, JSONObject data) throws JSONException;
}
