package app.gson;

import com.google.gson.reflect.TypeToken;

// Captures a generic type for Gson deserialization.
public final class TypeCapture<T> extends TypeToken<T> {
}
