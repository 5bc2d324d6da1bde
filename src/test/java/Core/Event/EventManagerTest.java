/*
 * Checks that emit runs one name's listeners in the order they were added, goes on past one that
 * throws JSONException, and leaves listeners of other names alone.
 */
package Core.Event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class EventManagerTest {

    @Test
    public void listenersRunInOrderAndPastOneThatThrows() throws JSONException {
        List<String> ran = new ArrayList<>();
        EventManager.on(EventName.AD_INFO_FLOW_CLICK, (type, data) -> ran.add("first " + data.get("n")));
        EventManager.on(EventName.AD_INFO_FLOW_CLICK, (type, data) -> {
            throw new JSONException("bad payload");
        });
        EventManager.on(EventName.AD_INFO_FLOW_CLICK, (type, data) -> ran.add("third " + type));
        // It is registered under another name, so the emit below must not reach it.
        EventManager.on(EventName.AD_INFO_FLOW_LOAD, (type, data) -> ran.add("other name"));
        EventManager.emit(EventName.AD_INFO_FLOW_CLICK, new JSONObject().put("n", 1));
        // The throwing second listener adds nothing and does not stop the third.
        assertEquals(List.of("first 1", "third AD_INFO_FLOW_CLICK"), ran);
    }
}
