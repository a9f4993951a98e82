package rich;

import java.util.List;

/**
 * The platform's answer to initialize: one item per carrier, told apart by type. Read from the
 * answer's JSON by field name.
 */
public class InitResult {
    public List<Item> items;

    public static class Item {
        public int type;
    }
}
