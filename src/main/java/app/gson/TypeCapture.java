package app.gson;

import com.google.gson.reflect.TypeToken;

// Captures a generic type for Gson deserialization: each caller subclasses it with its type.
public class TypeCapture<T> extends TypeToken<T> {
}
