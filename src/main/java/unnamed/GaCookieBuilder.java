/*
 * Builds the strings an analytics request carries: the item parameter string from a session's item
 * record, and the URL-encoded __utma/__utmz cookie string from a session and an optional campaign
 * source. It also has helpers that append name=value pairs to a builder. Items are written as
 * groups 8 (names), 9 (categories) and 11 (quantities), each listing entries as index!value
 * separated by '*'.
 */
package unnamed;

final class GaCookieBuilder {
	public static String buildItemsParam(AnalyticsSession session) {
		
		final StringBuilder itemBuilder = new StringBuilder();
		final CookieRecord ir = session.itemRecord;
		
		// An empty string comes back both when there is no item record and when it holds no items.
		if (ir == null) {
			return "";
		}
		if (! ir.hasItems()) {
			return "";
		}
		final AnalyticsItem[] items = ir.getItems();
		appendItems(items, itemBuilder, 8);
		appendItems(items, itemBuilder, 9);
		appendItems(items, itemBuilder, 11);
		return itemBuilder.toString();
	}
	
	public static String buildCookieString(AnalyticsSession session, CampaignSource cs) {
		
		final StringBuilder cookieBuilder = new StringBuilder();
		
		cookieBuilder.append("__utma=");

		// __utma fields in order: the literal 1, domain hash, visitor id, then first, last and
		// current visit, dot-separated and ending in ';'.
		cookieBuilder.append("1.");
		cookieBuilder.append(session.domainHash).append(".");
		cookieBuilder.append(session.visitorId).append(".");

		cookieBuilder.append(session.firstVisit).append(".");
		cookieBuilder.append(session.lastVisit).append(".");
		cookieBuilder.append(session.currentVisit).append(";");

		// __utmz is added only with a campaign source, joined by '+', with creation time, session
		// count, response count and campaign value.
		if (cs != null) {
			cookieBuilder.append("+__utmz=");
			cookieBuilder.append("1.");
			cookieBuilder.append(cs.creationTime).append(".");
			cookieBuilder.append(Integer.valueOf(cs.sessionCount).toString()).append(".");
			cookieBuilder.append(Integer.valueOf(cs.responseCount).toString()).append(".");
			cookieBuilder.append(cs.campaignValue).append(";");
		}

		return UrlEncoder.encode(cookieBuilder.toString(), "UTF-8");
	}
	
	private static String escapeValue(String value) {
		// Replaces the apostrophe first, so the quotes added by later replacements are not escaped
		// again; for example a*b becomes a'2b.
		return value.replace("'", "'0").replace(")", "'1").replace("*", "'2")
		        .replace("!", "'3");
	}

	static void appendDouble(StringBuilder buf, String param, double value) {
		buf.append(param).append("=");
		// Rounds half up to six decimals: 1.23456789 becomes 1.234568; a value that rounds to zero
		// leaves only "param=".
		final double roundedValue = Math.floor(value * 1000000.0D + 0.5D) / 1000000.0D;
		if (roundedValue != 0.0D)
			buf.append(Double.toString(roundedValue));
	}

	static void appendEncoded(StringBuilder buf, String param, String value) {
		buf.append(param).append("=");
		// Null or blank values leave only "param=" in the buffer.
		if ((value == null) || (value.trim().length() <= 0))
			return;
		buf.append(UrlEncoder.encode(value, "UTF-8"));
	}

	private static void appendItems(AnalyticsItem[] items, StringBuilder buf,
			int paramDefinitionId) {
		buf.append(paramDefinitionId).append("(");
		// This flag marks the first written item, so '*' goes only between items; null slots are
		// skipped with no separator. Two items with index 1 and 2 and quantities 3 and 5 give
		// 11(1!3*2!5).
		boolean appended = true;

		for (int index = 0; index < items.length; ++index) {
			if (items[index] != null) {
				final AnalyticsItem i = items[index];
				if (appended) {
					appended = false;
				} else {
					buf.append("*");
				}

				buf.append(i.index).append("!");

				switch (paramDefinitionId) {

				case 9:
					buf.append(escapeValue(UrlEncoder.encode(i.category, "UTF-8")));
					break;

				case 8:
					buf.append(escapeValue(UrlEncoder.encode(i.name, "UTF-8")));
					break;

				case 11:
					buf.append(i.quantity);
					break;

					// Any other id writes only index! for each item.
					default:
						break;
				}
			}
		}
		buf.append(")");
	}
}
