package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 3121 with a profile wizard payload, keyed by onDevice.
 */
final class PhoneNumberRequestTask implements Runnable {

	final ServiceManager     owner;
	private final String           countryCode;
	private final String           areaCode;
	private final int              onLang;
	private final String           onCountry;
	private final String           onDevice;


	PhoneNumberRequestTask(final ServiceManager owner,
			final String countryCode, final String areaCode,
			final int onLang, final String onCountry, final String onDevice) {

		this.owner = owner;
		this.countryCode = countryCode;
		this.areaCode = areaCode;
		this.onLang = onLang;
		this.onCountry = onCountry;
		this.onDevice = onDevice;
	}

	@Override
	public final void run() {

		try {
			// Plain concatenation with a leading plus. Example: countryCode "44" and areaCode "20"
			// give "+4420". A null part becomes the text "null".
			final String phoneNumber = "+" + countryCode + areaCode;
			final JSONObject registration = ProtocolRequestBuilder
					.buildProfileWizard(onLang, onCountry, phoneNumber);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Failures are swallowed without any trace.
			owner.responses.put(onDevice, rh);
			rh.handle(onDevice, owner.getSessionId(),
					3121, registration);
		} catch (Exception e) {
			owner.responses.remove(onDevice);
		}
	}
}
