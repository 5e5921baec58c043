/*
 * Eight fixed instances that carry no data, so callers can only tell them apart by identity.
 */
package unnamed;

public final class Category {
	public static final Category slot1 = new Category();
	public static final Category slot2 = new Category();
	public static final Category slot3 = new Category();
	public static final Category slot4 = new Category();
	public static final Category slot5 = new Category();
	public static final Category slot6 = new Category();
	public static final Category slot7 = new Category();
	public static final Category slot8 = new Category();

	/**
	 * Private, so the eight constants above are the only instances that can exist.
	 */
	private Category() {
	}
}
