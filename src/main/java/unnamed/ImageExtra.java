package unnamed;

public enum ImageExtra {
}
