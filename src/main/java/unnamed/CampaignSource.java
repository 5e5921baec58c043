package unnamed;

/** The campaign a visit came from, which GaCookieBuilder writes into the __utmz cookie. */
final class CampaignSource {
	long creationTime;
	int sessionCount;
	int responseCount;
	String campaignValue;
}
