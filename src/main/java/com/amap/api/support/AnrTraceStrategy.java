/*
 * Scans the Android ANR trace file for the main thread's stack and, when a captured line matches
 * an entry's signature, returns the lines around it as one string. claimOnce gates the strategy:
 * it succeeds at most once per process, only when DeviceInfo.getNetworkType returns 1, and
 * consumes the persisted ANR-pending flag. collectTrace keeps the last ten captured lines in a
 * ring buffer and stops a few lines after a match; joinRecentLines then rebuilds them oldest
 * first. The buffer and match state are instance fields that are never reset, so they carry over
 * if collectTrace runs again on the same object.
 */
package com.amap.api.support;

import android.content.Context;
import android.os.Looper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class AnrTraceStrategy extends DiagnosticStrategy {
    /**
     * Static, so it is shared by all instances in the process; the first claim that passes the
     * network check clears it, and every later claim returns false.
     */
    private static boolean pending = true;

    // Ring buffer holding the most recent lines of the main thread's trace
    private String[] recentLines = new String[10];
    /**
     * Next slot to write; it can sit at 10 between writes because it only wraps to 0 at the next
     * store.
     */
    private int nextIndex = 0;
    private boolean matched = false;
    private int extraLines = 0;

    protected AnrTraceStrategy(int i) {
        super(i);
    }

    @Override
    protected final boolean claimOnce(Context context) {
        if (DeviceInfo.getNetworkType(context) != 1 || !pending) {
            return false;
        }
        pending = false;
        boolean consumed;
        // Locks the main looper object, as the other strategies do, so loading and saving the
        // shared state cannot interleave between them.
        synchronized (Looper.getMainLooper()) {
            StrategyStore store = new StrategyStore(context);
            StrategyState state = store.load();
            if (state != null) {
                if (state.isAnrPending()) {
                    state.setAnrPending(false);
                    store.save(state);
                    consumed = true;
                } else {
                    consumed = false;
                }
            } else {
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    protected final String collectTrace(List<TraceEntry> entries) {
        FileInputStream fis = null;
        TraceLineReader reader = null;
        boolean emitAll = false;

        try {
            File file = new File("/data/anr/traces.txt");
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            // Example: with 1,500,000 bytes available, 476,000 are skipped.
            int size = fis.available();
            // Only the last 1024000 bytes of the file are read
            if (size > 1024000) {
                fis.skip(size - 1024000);
            }
            reader = new TraceLineReader(fis, TextEncodings.DEFAULT);
            try {
                boolean capturing = false;

                while (true) {
                    String line = reader.readLine().trim();
                    // After a process header, skip ahead to the main thread's stack
                    if (line.contains("pid")) {
                        while (!line.startsWith("\"main\"")) {
                            line = reader.readLine();
                        }
                        // A later pid line restarts this search, so capture moves on to the next
                        // process's main thread.
                        capturing = true;
                    }
                    if (line.equals("") && capturing) {
                        break;
                    }

                    if (!capturing) {
                        continue;
                    }

                    try {
                        if (this.nextIndex > 9) {
                            this.nextIndex = 0;
                        }
                        this.recentLines[this.nextIndex] = line;
                        this.nextIndex++;
                    } catch (Throwable t) {
                        ErrorReporter.report(t, "alg", "aDa");
                    }

                    // Trace: a match on line L0 sets matched; L1 to L5 raise extraLines to 5, and
                    // L6 is stored before this check breaks, so seven lines from the match on are
                    // kept.
                    if (this.extraLines == 5) {
                        break;
                    }
                    if (this.matched) {
                        this.extraLines++;
                        continue;
                    }
                    for (TraceEntry entry : entries) {
                        boolean hit = matches(entry.getSignature(), line);
                        // Overwritten for each entry, so it stays true only when the loop breaks
                        // on a hit.
                        this.matched = hit;
                        if (hit) {
                            onMatched(entry);
                            break;
                        }
                    }
                }
            } catch (EOFException e) {
                // end of the trace file
            }
        } catch (FileNotFoundException e) {
            // nothing to report
        } catch (IOException e) {
            ErrorReporter.report(e, "alg", "getA");
        } catch (Throwable t) {
            ErrorReporter.report(t, "alg", "getA");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable t) {
                    ErrorReporter.report(t, "alg", "getA");
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable t) {
                    ErrorReporter.report(t, "alg", "getA");
                }
            }
        }

        if (this.matched) {
            emitAll = true;
        }
        // Without a match the captured lines are discarded and null is returned.
        return emitAll ? joinRecentLines() : null;
    }

    // Joins the ring buffer from the oldest to the newest line
    private String joinRecentLines() {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = this.nextIndex; i < 10 && i <= 9; i++) {
                if (this.recentLines[i] != null) {
                    sb.append(this.recentLines[i]);
                }
            }
            for (int i = 0; i < this.nextIndex; i++) {
                sb.append(this.recentLines[i]);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "alg", "gLI");
        }
        return sb.toString();
    }
}
