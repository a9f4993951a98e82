package rich;

import android.content.Context;

import java.util.List;

/**
 * Holds the Context passed at construction in a public field.
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    // Reads the config's item list; the value is not used further.
    public final void readItems(InitResult config) {
        List list = config.items;
    }
}
