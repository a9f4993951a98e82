/*
 * Collects log lines in a concurrent queue with a running character count, then copies them
 * through a fixed char array to two writers. append returns the new total, so a caller can decide
 * when to drain. writeTo streams the queued lines in order, splitting them across buffer-sized
 * chunks, and flushes both writers. It does not remove lines; clear empties the queue and resets
 * the count.
 */
package app.logging.file;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 字符串队列
 */
public class TextBuffer implements Iterable<String> {

    public ConcurrentLinkedQueue<String> lines = null;
    public AtomicInteger totalLength = null;

    public TextBuffer() {
        lines = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    public void clear() {
        lines.clear();
        totalLength.set(0);
    }

    public int append(String s) {
        // A null string throws here before anything is queued.
        final int len = s.length();
        lines.add(s);
        return totalLength.addAndGet(len);
    }

    public void writeTo(Writer[] writers, char[] cbuf) {
        // At least two writers are required and only the first two are used; either of them may be
        // null and is then skipped.
        if (writers == null || cbuf == null || cbuf.length == 0 || writers.length < 2) {
            return;
        }
        final Writer writer1 = writers[0];
        final Writer writer2 = writers[1];
        final int bufSize = cbuf.length;
        int bufLeft = bufSize;
        int bufOffset = 0;

        for (String s : this) {
            final int lineLen = s.length();
            int lineLeft = lineLen;
            int lineOffset = 0;
            while (lineLeft > 0) {
                // Copies as much of the line as fits. With an 8-char cbuf and a 10-char line, the
                // first pass fills 8 and writes them out, and the second copies the remaining 2 to
                // offset 0.
                int writeLen = bufLeft;
                if (bufLeft > lineLeft) {
                    writeLen = lineLeft;
                }
                int lineEnd = lineOffset + writeLen;
                s.getChars(lineOffset, lineEnd, cbuf, bufOffset);

                bufLeft -= writeLen;
                bufOffset += writeLen;
                lineLeft -= writeLen;

                // 缓冲区已满，先写出
                if (bufLeft == 0) {
                    if (writer1 != null) {
                        // Each writer's failure is swallowed, so one broken writer does not stop
                        // the other or the rest of the lines.
                        try {
                            writer1.write(cbuf, 0, bufSize);
                        } catch (Exception e) {
                        }
                    }

                    if (writer2 != null) {
                        try {
                            writer2.write(cbuf, 0, bufSize);
                        } catch (Exception e) {
                        }
                    }

                    bufOffset = 0;
                    bufLeft = bufSize;
                }
                lineOffset = lineEnd;
            }
        }

        // Writes the final partly filled chunk, bufOffset chars long, that never filled the whole
        // buffer.
        if (bufOffset > 0) {
            if (writer1 != null) {
                try {
                    writer1.write(cbuf, 0, bufOffset);
                } catch (Exception e) {
                }
            }
            if (writer2 != null) {
                try {
                    writer2.write(cbuf, 0, bufOffset);
                } catch (Exception e) {
                }
            }
        }
        if (writer1 != null) {
            try {
                writer1.flush();
            } catch (final Exception e) {
            }
        }
        if (writer2 != null) {
            try {
                writer2.flush();
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Total chars appended since the last clear; writeTo does not reduce it.
     */
    public int length() {
        return this.totalLength.get();
    }

    @Override
    public Iterator<String> iterator() {
        return lines.iterator();
    }
}
