/*
 * Each key carries a string label that toString returns, so BUTTON_NAME prints as Button_Name
 * rather than as its constant name.
 */
package unnamed;

public enum LocationKey {
    LAT("Lat"),
    LONG("Long"),
    TITLE("Title"),
    BUTTON_NAME("Button_Name"),
    BUTTON_BACKGROUND("Button_Background"),
    LOCATION_ENABLE("Location_Enable"),
    LOCATION_EDIT("Location_Edit");

    private String data;

    private LocationKey(String str) {
        data = str;
    }

    @Override
    public final String toString() {
        return data.toString();
    }
}
