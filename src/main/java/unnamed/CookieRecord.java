package unnamed;

/**
 * The items of an analytics session, which GaCookieBuilder writes into the item parameters.
 */
final class CookieRecord {
	private final AnalyticsItem[] items;

	CookieRecord(AnalyticsItem[] items) {
		this.items = items;
	}

	boolean hasItems() {
		return items.length > 0;
	}

	AnalyticsItem[] getItems() {
		return items;
	}
}
