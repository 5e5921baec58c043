/*
 * Two category selection modes: place category ID or category.
 */
package unnamed;

public enum CategorySelectMode {
	PLACE_CATEGORY_ID,
	CATEGORY
}
