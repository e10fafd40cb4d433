// Stand-in for Firebase's DataSnapshot, for running the app under Robolectric.
package c.d.b.j;

import com.google.gson.JsonElement;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The value read with Gson as type, or null when there is none. */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : h_2.GSON.fromJson(value, type);
    }
}
