package unnamed;

/**
 * @enum Visibility
 * description : Used to control access or visibility of a group
 */
public enum Visibility {
    /**
     * Not visible to other users
     */
    PRIVATE(0),

    /**
     * Visible to all users
     */
    PUBLIC(1);

    /**
     * ChatGroup.setVisibility maps 0 to PRIVATE and every other number to PUBLIC, so both values
     * read back to the same constant.
     */
    int value;

    /**
     * Single constructor
     *
     * @param value controlling value
     */
    Visibility(int value) {
        this.value = value;
    }

    /**
     * @return value of the element
     */
    public final int getValue() {
        return value;
    }
}
