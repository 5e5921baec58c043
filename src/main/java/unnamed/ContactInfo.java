package unnamed;

/**
 * Immutable values copied from a ContactInfoBuilder.
 */
public final class ContactInfo {

  final String displayName;

  final String sortKey;

  final double weight;

  final long timestamp;

  final String email;

  final String notes;


  /**
   * Creates a new Object out of the given Builder. 
   */
  private ContactInfo( ContactInfoBuilder that ) {
    displayName = that.displayName;
    sortKey = that.sortKey;
    weight = that.weight;
    timestamp = that.timestamp;
    email = that.email;
    notes = that.notes;
  }

  /**
   * Package-level way into the private constructor. The byte argument is ignored and only selects
   * this overload.
   */
  ContactInfo( ContactInfoBuilder that, byte unused ) {
    this( that );
  }
}
