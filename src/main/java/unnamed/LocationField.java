/*
 * Three constants, LAT, LONG and ADDRESS, with no fields or methods.
 */
package unnamed;

public enum LocationField {
    LAT,
    LONG,
    ADDRESS
}
