package unnamed;

/**
 * Collects a contact's values for ContactInfo, which copies them.
 */
public final class ContactInfoBuilder {

	String displayName;

	String sortKey;

	double weight;

	long timestamp;

	String email;

	String notes;

	public ContactInfo build() {
		return new ContactInfo(this, (byte) 0);
	}
}
