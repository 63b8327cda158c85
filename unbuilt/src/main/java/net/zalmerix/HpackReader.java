/*
 * Decodes HPACK header data. readInt reads integers made of a prefix plus continuation bytes,
 * readByteString reads plain or Huffman-coded string literals, and getEntry looks up names in the
 * static table first and then the dynamic table. The dynamic table array fills from its end toward
 * its front, and dynamicTableHead is the next free slot, so the newest entry sits at head+1 and
 * the oldest at the last index. insertEntry records every header in headerList, evicts the oldest
 * entries until the new one fits under maxDynamicTableBytes, and doubles the array when it is
 * full.
 */
package net.zalmerix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import streams.BufferedSource;
import streams.ByteString;
import tree.HuffmanNode;
import app.camera.util.Okio;

public final class HpackReader {
    public final ArrayList headerList;

    public final BufferedSource source;

    public final int headerTableSizeLimit = 4096;

    /**
     * Starts with 8 slots and is replaced by an array twice as large whenever insertEntry finds it
     * full.
     */
    public Header[] dynamicTable = new Header[8];
    /**
     * Entries occupy head+1 through the last index, so head 7 with 8 slots means the table is
     * empty.
     */
    public int dynamicTableHead = 7;
    public int dynamicTableCount = 0;
    /**
     * Sum of the size of each live entry. It stays at or below maxDynamicTableBytes after each
     * insert.
     */
    public int dynamicTableBytes = 0;
    public int maxDynamicTableBytes = 4096;

    public HpackReader(final Source source) {
        this.headerList = new ArrayList();
        this.source = Okio.buffer(source);
    }

    // Evicts the oldest entries until enough bytes are freed; returns the number of evicted entries.
    public final int evictToRecoverBytes(int bytesToRecover) {
        int entriesToEvict = 0;
        // A zero or negative request means there is already room, so nothing moves and 0 is
        // returned. Example: entries sized 40 (oldest) and 50 with 30 bytes to recover evict only
        // the 40-byte entry.
        if (bytesToRecover > 0) {
            int index = this.dynamicTable.length - 1;

            // Walks from the last index, where the oldest entry is, toward the head, and stops
            // once the freed bytes cover the request.
            while (index >= this.dynamicTableHead && bytesToRecover > 0) {
                int size = this.dynamicTable[index].size;
                bytesToRecover -= size;
                this.dynamicTableBytes -= size;
                --this.dynamicTableCount;
                ++entriesToEvict;
                --index;
            }

            Header[] table = this.dynamicTable;
            int head = this.dynamicTableHead;
            // Shifts the surviving entries toward the end by the number evicted, so the oldest
            // survivor lands on the last index. The head then moves by the same amount.
            System.arraycopy(table, head + 1, table, head + 1 + entriesToEvict, this.dynamicTableCount);
            this.dynamicTableHead += entriesToEvict;
        }

        return entriesToEvict;
    }

    /**
     * fullIndex is zero-based, and the error message adds one back. Indices below the static table
     * length read the static name. Larger indices are offset into the dynamic table starting at
     * head+1, newest first: with S static entries, index S gives the newest dynamic entry.
     */
    public final ByteString getEntry(int fullIndex) throws IOException {
        if (fullIndex >= 0 && fullIndex <= StaticTable.entries.length - 1) {
            return StaticTable.entries[fullIndex].name;
        } else {
            int dynamicIndex = fullIndex - (StaticTable.entries.length);

            int dynamicTableIndex = this.dynamicTableHead + 1 + dynamicIndex;

            if (dynamicTableIndex >= 0 && dynamicTableIndex < this.dynamicTable.length) {
                return this.dynamicTable[dynamicTableIndex].name;
            } else {
                throw new IOException("Header index too large " + (fullIndex + 1));
            }
        }
    }

    /**
     * Every header is added to headerList, whether or not the dynamic table keeps it.
     */
    public final void insertEntry(final Header header) {
        this.headerList.add(header);
        int maxBytes = this.maxDynamicTableBytes;
        int size = header.size;
        // An entry larger than the whole limit can never fit, so the table is emptied and the
        // entry itself is not stored.
        if (size > maxBytes) {
            Arrays.fill(this.dynamicTable, null);
            this.dynamicTableHead = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableBytes = 0;
        } else {
            // Frees exactly the overshoot. Example: limit 4096 with 4000 bytes used and a 200-byte
            // entry asks to recover 104 bytes.
            this.evictToRecoverBytes(size + this.dynamicTableBytes - maxBytes);
            int newCount = this.dynamicTableCount + 1;
            Header[] table = this.dynamicTable;
            // When the table is full, the old entries are copied into the back half of a doubled
            // array so they stay at the end, and the head moves to the last slot of the empty
            // front half. Example: 8 full slots become 16, with entries in 8..15 and head 7.
            if (newCount > table.length) {
                Header[] doubled = new Header[table.length * 2];
                System.arraycopy(table, 0, doubled, table.length, table.length);
                this.dynamicTableHead = this.dynamicTable.length - 1;
                this.dynamicTable = doubled;
            }

            // Stores the header in the free slot and moves the head one step toward the front,
            // which makes the new header the newest entry at head+1.
            int index = this.dynamicTableHead;
            this.dynamicTableHead = index - 1;
            this.dynamicTable[index] = header;
            ++this.dynamicTableCount;
            this.dynamicTableBytes += size;
        }

    }

    /**
     * The first byte's top bit marks Huffman coding, and its low seven bits begin the length,
     * which readInt reads with mask 127.
     */
    public final ByteString readByteString() {
        byte firstByte = this.source.readByte();
        boolean huffmanDecode = (firstByte & 128) == 128;

        // Example: first byte 0x8A means a Huffman-coded literal of length 10.
        int length = this.readInt(firstByte & 255, 127);
        BufferedSource input = this.source;
        if (huffmanDecode) {
            Huffman huffman = Huffman.INSTANCE;
            long byteCount = (long) length;
            input.require(byteCount);
            byte[] bytes = input.buffer.readByteArray(byteCount);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HuffmanNode root = huffman.root;
            HuffmanNode node = root;
            int accumulator = 0;
            int accumulatorBitCount = 0;

            // Each input byte is shifted into the accumulator. The tree is walked eight bits at a
            // time, and the top eight unconsumed bits index the current node's children.
            for (int i = 0; i < bytes.length; i++) {
                accumulator = accumulator << 8 | bytes[i] & 255;
                accumulatorBitCount += 8;
                while (accumulatorBitCount >= 8) {
                    node = ((HuffmanNode[]) node.children)[accumulator >>> accumulatorBitCount - 8 & 255];
                    if (node.children == null) {
                        // leaf reached: emit its symbol and restart at the root
                        out.write(node.symbol);
                        // A leaf consumes only its own code length, not all eight bits, so the
                        // remaining bits stay in the accumulator for the next lookup.
                        accumulatorBitCount -= node.bits;
                        node = root;
                        continue;
                    }
                    // An inner node consumes a full byte, and the walk continues below it.
                    accumulatorBitCount -= 8;
                }
            }

            // decode the remaining bits that are shorter than a full byte
            while (accumulatorBitCount > 0) {
                // Pads the leftover bits on the right with zeros to form a lookup byte. Decoding
                // stops at an inner node, or at a leaf whose code is longer than the bits left,
                // and those bits stay undecoded.
                HuffmanNode child = ((HuffmanNode[]) node.children)[accumulator << 8 - accumulatorBitCount & 255];
                if (child.children != null) {
                    break;
                }

                int bits = child.bits;
                if (bits > accumulatorBitCount) {
                    break;
                }

                out.write(child.symbol);
                accumulatorBitCount -= bits;
                node = root;
            }

            return ByteString.of(out.toByteArray());
        }

        // Plain literals are returned as the next length raw bytes.
        return input.readByteString((long) length);
    }

    /**
     * If the prefix bits are below the mask, they are the whole value. Otherwise seven-bit groups
     * follow, least significant first, and each byte's top bit says another group follows.
     * Example: mask 31 with prefix 31, then bytes 0x9A 0x0A, gives 31 + 26 + (10<<7) = 1337.
     */
    public final int readInt(int firstByte, int prefixMask) {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }

        int shift = 0;
        while (true) {
            byte next = this.source.readByte();
            int value = next & 255;
            if ((next & 128) == 0) {
                // prefixMask has been accumulating the earlier groups, so adding this final group
                // gives the full value. A total above Integer.MAX_VALUE throws.
                long result = (long) prefixMask + ((long) value << shift);
                if (result > Integer.MAX_VALUE) {
                    throw new IllegalStateException("HPACK integer overflow");
                }
                return (int) result;
            }

            // A continuation byte at shift 28 throws, so at most four continuation bytes can
            // precede the final byte.
            if (shift >= 28) {
                throw new IllegalStateException("HPACK integer overflow");
            }
            prefixMask += (next & 127) << shift;
            shift += 7;
        }
    }
}
