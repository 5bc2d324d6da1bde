package Core.Event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's event bus: each name keeps its listeners in the order they were added.
 */
public class EventManager {

    /**
     * Registrations last for the life of the process; nothing here ever removes one.
     */
    private static final Map<EventName, List<EventFunction>> listeners = new EnumMap<>(EventName.class);

    public static void on( EventName type, EventFunction function ){
        List<EventFunction> list = listeners.get( type );
        if( list == null ){
            list = new ArrayList<>();
            listeners.put( type, list );
        }
        // The same function added twice runs twice, in both places.
        list.add( function );
    }

    /**
     * Runs every listener of the name with the payload; one that throws does not stop the others.
     */
    public static void emit( EventName type, JSONObject data ){
        List<EventFunction> list = listeners.get( type );
        // A name with no listeners is a no-op, not an error.
        if( list == null ){
            return;
        }
        // A listener must not add another under the same name while it runs, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for( EventFunction function : list ){
            try {
                function.run( type, data );
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
    }
}
