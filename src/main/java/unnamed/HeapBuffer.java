/*
 * Reads heap-dump values through a wrapped ByteBuffer at a position that seek and skip can move.
 * Each read advances the position by the width of the value it reads.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads big-endian heap-dump values from a position that can be moved with seek.
 */
public class HeapBuffer {
    private final ByteBuffer buffer;

    public HeapBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public void seek(long position) {
        // The long position is narrowed to int, because ByteBuffer indexes by int.
        buffer.position((int) position);
    }

    public void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    public byte readByte() {
        return buffer.get();
    }

    public char readChar() {
        return buffer.getChar();
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readUnsignedShort() {
        return buffer.getShort() & 0xffff;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public float readFloat() {
        return buffer.getFloat();
    }

    public double readDouble() {
        return buffer.getDouble();
    }

    public long readId(int idSize) {
        // Ids take 4 or 8 bytes. A 4-byte id is masked so that it stays unsigned, so 0xFFFFFFFF
        // reads as 4294967295 rather than -1. Any size other than 4 reads 8 bytes.
        return idSize == 4 ? buffer.getInt() & 0xffffffffL : buffer.getLong();
    }
}
