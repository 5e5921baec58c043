package unnamed;

public class CategoryIconLoader {
}
