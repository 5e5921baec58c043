package unnamed;

/**
 * Listener slot of a TabViewGroup. The group only checks whether one is set before it switches the
 * active tab.
 */
public interface TabClickListener {
}
