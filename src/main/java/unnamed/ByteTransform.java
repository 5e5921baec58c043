/*
 * Abstract base that holds two fixed integers and leaves getting a byte array and transforming
 * bytes by an index to subclasses.
 */
package unnamed;

public abstract class ByteTransform {
    public final int primary;
    public final int secondary;

    public ByteTransform(int pri, int sec) {
        this.primary = pri;
        this.secondary = sec;
    }

    public abstract byte[] getData();

    public abstract byte[] transform(int i, byte[] bArr);
}
