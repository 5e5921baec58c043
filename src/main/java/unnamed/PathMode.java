package unnamed;

public enum PathMode {
}
