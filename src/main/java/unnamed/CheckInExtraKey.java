/*
 * Keys, used through toString, for the Intent extras that CheckInSubmitListener puts for
 * CheckInDes.
 */
package unnamed;

public enum CheckInExtraKey {

  LOCATION_ID,
  LOCATION_NAME,
  MEMBER_ID,
  LATTITUDE,
  LONGITUDE,
  PLACE_CATEGORY_ID,
  STREET,
  CITY,
  STATE,
  ZIP,
}
