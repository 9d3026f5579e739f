/*
 * Turns a JSON array string into a list of cls objects by reading each element as a JsonObject and
 * converting each with the shared Gson.
 */
package SOLVENIA.DCUQDOCU.CCC.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class JsonParser {
    public static Gson gson = new GsonBuilder().create();

    public static <T> ArrayList<T> parseList(String str, Class<T> cls) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        Iterator it = ((ArrayList) gson.fromJson(str, type)).iterator();
        ArrayList<T> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            arrayList.add(gson.fromJson((JsonObject) it.next(), cls));
        }
        return arrayList;
    }
}
