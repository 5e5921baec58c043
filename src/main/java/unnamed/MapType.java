package unnamed;

/**
 * Kind of static map image; the name is sent as the map service's maptype value.
 */
public enum MapType {

	roadmap
}
