package unnamed;

public class CropAppAdapter {
}
