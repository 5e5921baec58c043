/*
 * Names four check-in fields: MEMBER_ID, LATTITUDE, LONGITUDE and NAME.
 */
package unnamed;

public enum CheckInField {

  MEMBER_ID,
  LATTITUDE,
  LONGITUDE,
  NAME,
}
