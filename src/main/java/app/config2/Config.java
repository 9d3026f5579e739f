package app.config2;

public class Config {

    public void load() {}

    public void save() {}

    public void clear() {}

    public void flush() {}

    public void reset() {}

    public void set(String key, String value) {}

    public void refresh() {}

    public void validate() {}

    public void close() {}

    public void initialize() {}
}
