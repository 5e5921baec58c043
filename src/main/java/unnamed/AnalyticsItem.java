package unnamed;

/** One item of a CookieRecord: its index, name, category and quantity. */
final class AnalyticsItem {
	int index;
	String name;
	String category;
	int quantity;
}
