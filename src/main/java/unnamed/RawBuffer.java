/*
 * Abstract byte array plus int length, subclassable only within this package.
 */
package unnamed;

public abstract class RawBuffer {

    /**
     * 存放字节的数组
     */
    public byte[] data;

    public int length;

    RawBuffer() {
    }
}
