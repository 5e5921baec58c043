package unnamed;

public class MediaFileUtils {
}
