/*
 * Holds the one ServiceConnector, created when getInstance first loads this class.
 */
package unnamed;

final class ServiceConnectorHolder {
	static final ServiceConnector instance = new ServiceConnector();
}
