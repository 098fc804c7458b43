/*
 * Stand-in for the AMap SDK's trace line reader (not in the served 3dmap jar): reads a stream line
 * by line in the given encoding and throws EOFException once no line is left.
 */
package com.amap.api.support;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class TraceLineReader implements Closeable {
    private final BufferedReader reader;

    public TraceLineReader(InputStream in, Charset charset) {
        reader = new BufferedReader(new InputStreamReader(in, charset));
    }

    public String readLine() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new EOFException();
        }
        return line;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
