/*
 * Forwards every byte to the wrapped stream and, after each one, gives the wrapper's listener the
 * running byte count and the entity's content length.
 */
package com.solsato.BaseFramework.libraries.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 包装后的输出流
 *
 */
class ProgressOutputStream extends FilterOutputStream {
    final ProgressEntityWrapper entity;
    private long bytesWritten;

    ProgressOutputStream(ProgressEntityWrapper progressEntityWrapper, OutputStream out) {
        super(out);
        this.entity = progressEntityWrapper;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        if (entity.listener != null) {
            entity.listener.onProgress(++bytesWritten, entity.getContentLength());
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Splits bulk writes into single bytes so each one passes through the counting write; a
        // 4096-byte buffer yields 4096 callbacks.
        for (int i = 0; i < byteCount; i++) {
            write(buffer[byteOffset + i]);
        }
    }
}
