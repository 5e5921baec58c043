package unnamed;

public class ContactInfoBuilder {
}
