package unnamed;

public enum MapType {
}
