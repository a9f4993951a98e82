package common;

/**
 * Reads the values of one login attempt by key.
 */
public interface ConfigReader {
    String getString(String key, String def);

    int getInt(String key, int def);
}
