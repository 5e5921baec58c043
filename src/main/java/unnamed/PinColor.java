/*
 * Two constants, ORAGE and GREEN, with no fields or methods.
 */
package unnamed;

public enum PinColor {
    ORAGE,
    GREEN
}
