package unnamed;

public enum GroupFilter {
}
