package unnamed;

/**
 * The group list's filter. GroupActivity stores ordinal() and maps a stored 0 to 4 back in this
 * order, so the order must stay.
 */
public enum GroupFilter {

	ALL, PUBLIC, PRIVATE, OWNED, CHATED
}
