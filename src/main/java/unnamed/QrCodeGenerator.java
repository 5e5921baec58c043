package unnamed;

public class QrCodeGenerator {
}
