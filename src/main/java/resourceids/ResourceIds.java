/*
 * Holds five arrays of attribute ids with named positions into them, all set in one static
 * initializer. Each PREFIX_ATTRS_INDEX_n constant holds n and pairs with the array of the same
 * prefix, so a lookup reads FIRST_ATTRS[FIRST_ATTRS_INDEX_3], the fourth entry.
 */
package resourceids;

/**
 * Styleable attribute arrays and the indices of their entries.
 */
public abstract class ResourceIds {

    /**
     * The index values must match the order of entries in the arrays below. Reordering or
     * inserting an array entry without updating these constants points every later index at a
     * different entry.
     */
    public static final int FIFTH_ATTRS_INDEX_2;
    public static final int FIRST_ATTRS_INDEX_0;
    public static final int FIRST_ATTRS_INDEX_1;
    public static final int FIRST_ATTRS_INDEX_2;
    public static final int FIRST_ATTRS_INDEX_3;
    public static final int FIRST_ATTRS_INDEX_4;
    public static final int FIRST_ATTRS_INDEX_5;
    public static final int FIRST_ATTRS_INDEX_6;
    public static final int FIRST_ATTRS_INDEX_7;
    public static final int FIRST_ATTRS_INDEX_8;
    public static final int FIRST_ATTRS_INDEX_9;
    public static final int FIRST_ATTRS_INDEX_10;
    public static final int SECOND_ATTRS_INDEX_0;
    public static final int SECOND_ATTRS_INDEX_1;
    public static final int SECOND_ATTRS_INDEX_2;
    public static final int SECOND_ATTRS_INDEX_3;
    /**
     * THIRD_ATTRS has no index-0 constant, so its first entry can only be reached by a literal
     * position.
     */
    public static final int THIRD_ATTRS_INDEX_1;
    public static final int THIRD_ATTRS_INDEX_2;
    public static final int THIRD_ATTRS_INDEX_3;
    public static final int FOURTH_ATTRS_INDEX_0;
    public static final int FIFTH_ATTRS_INDEX_0;
    public static final int FIFTH_ATTRS_INDEX_1;
    public static final int[] FIRST_ATTRS;
    public static final int[] SECOND_ATTRS;
    public static final int[] THIRD_ATTRS;
    public static final int[] FOURTH_ATTRS;
    public static final int[] FIFTH_ATTRS;

    static {
        // These fields are assigned here and not at their declarations, so they are not
        // compile-time constants. The compiler does not inline them into other classes, and they
        // cannot be used as switch case labels.
        FIFTH_ATTRS_INDEX_2 = 2;
        FIRST_ATTRS_INDEX_0 = 0;
        FIRST_ATTRS_INDEX_1 = 1;
        FIRST_ATTRS_INDEX_2 = 2;
        FIRST_ATTRS_INDEX_3 = 3;
        FIRST_ATTRS_INDEX_4 = 4;
        FIRST_ATTRS_INDEX_5 = 5;
        FIRST_ATTRS_INDEX_6 = 6;
        FIRST_ATTRS_INDEX_7 = 7;
        FIRST_ATTRS_INDEX_8 = 8;
        FIRST_ATTRS_INDEX_9 = 9;
        FIRST_ATTRS_INDEX_10 = 10;
        SECOND_ATTRS_INDEX_0 = 0;
        SECOND_ATTRS_INDEX_1 = 1;
        SECOND_ATTRS_INDEX_2 = 2;
        SECOND_ATTRS_INDEX_3 = 3;
        THIRD_ATTRS_INDEX_1 = 1;
        THIRD_ATTRS_INDEX_2 = 2;
        THIRD_ATTRS_INDEX_3 = 3;
        FOURTH_ATTRS_INDEX_0 = 0;
        FIFTH_ATTRS_INDEX_0 = 0;
        FIFTH_ATTRS_INDEX_1 = 1;
        // Eleven entries, one per FIRST_ATTRS_INDEX_0 to FIRST_ATTRS_INDEX_10.
        FIRST_ATTRS = new int[]{16842960, 2130903432, 2130903486, 2130903497, 2130903684, 2130903964, 2130903965,
                2130903966, 2130903967, 2130903968, 2130904004};
        SECOND_ATTRS = new int[]{16842755, 16843245, 2130903104, 2130903920};
        THIRD_ATTRS = new int[]{16844014, 2130903042, 2130903850, 2130904299};
        FOURTH_ATTRS = new int[]{2130904082};
        // The second entry here has the same value as the first entry of FIRST_ATTRS.
        FIFTH_ATTRS = new int[]{16842753, 16842960, 2130904010};
    }
}
