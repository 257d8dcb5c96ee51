package com.solsato.BaseFramework.libraries.network;

import java.io.Serializable;

/**
 * 文件进度监听器
 *
 */
public interface ProgressListener extends Serializable {
    /**
     * 文件读写时的当前进度
     *
     * @param complete 当前读写文件的进度
     * @param total    总进度
     */
    void onProgress(long complete, long total);
}
