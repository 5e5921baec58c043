/*
 * An enum of two scope values, ALL and TOPHIT, with no fields or behaviour.
 */
package unnamed;

public enum ListScope {

    ALL,

    TOPHIT
}
