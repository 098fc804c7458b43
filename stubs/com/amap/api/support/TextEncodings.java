/*
 * Stand-in for the AMap SDK's text encodings (not in the served 3dmap jar): the charset trace files
 * are read in.
 */
package com.amap.api.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncodings {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextEncodings() {
    }
}
