package unnamed;

/** One visitor's analytics session, which GaCookieBuilder writes into the __utma cookie and item params. */
final class AnalyticsSession {
	CookieRecord itemRecord;
	int domainHash;
	int visitorId;
	long firstVisit;
	long lastVisit;
	long currentVisit;
}
