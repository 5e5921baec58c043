package unnamed;

public class MapTileGenerator {
}
