/*
 * Wraps an HttpEntity so that writing its body reports progress to a ProgressListener through
 * ProgressOutputStream.
 */
package com.solsato.BaseFramework.libraries.network;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 文件进度传输的包装类
 *
 */
class ProgressEntityWrapper extends HttpEntityWrapper {
    ProgressListener listener;

    ProgressEntityWrapper(HttpEntity entity, ProgressListener listener) {
        super(entity);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        // A stream that is already a ProgressOutputStream is passed through without another
        // wrapper, so each byte is counted once.
        wrappedEntity.writeTo(output instanceof ProgressOutputStream ? output : new ProgressOutputStream(this, output));
    }
}
