/*
 * Keeps a growable stack of released buffer blocks under the instance lock. recycle pushes
 * returned blocks and wakes waiting threads, and trim drops cached blocks beyond what the byte
 * budget still needs.
 */
package unnamed;

import java.util.Arrays;

public final class BufferPool {
    public int totalBytes;
    public int outstanding;
    public final boolean reuseBuffers = true;
    public final int bufferSize = 64 * 1024;
    public int freeCount = 0;
    public BufferBlock[] freeBlocks = new BufferBlock[100];
    public final BufferBlock[] scratch = new BufferBlock[1];


    public final synchronized void recycle(BufferBlock[] blocks) {
        // Grows to double the length, or to exactly freeCount plus the batch when that is larger;
        // e.g. length 100, 90 free and 30 returned gives 200.
        if (freeCount + blocks.length >= freeBlocks.length) {
            freeBlocks = Arrays.copyOf(freeBlocks, Math.max(freeBlocks.length * 2, freeCount + blocks.length));
        }
        for (BufferBlock bufferBlock : blocks) {
            freeBlocks[freeCount++] = bufferBlock;
        }
        outstanding -= blocks.length;
        notifyAll();
    }


    public final synchronized void trim() {
        // Blocks the budget needs, rounded up, minus those still handed out, floored at 0; e.g.
        // 200000 bytes needs 4 blocks, and with 1 outstanding 3 are kept.
        int neededSize = Math.max(0, (totalBytes + bufferSize - 1) / bufferSize - outstanding);
        if (neededSize >= freeCount) {
            return;
        }
        Arrays.fill(freeBlocks, neededSize, freeCount, null);
        freeCount = neededSize;
    }
}
