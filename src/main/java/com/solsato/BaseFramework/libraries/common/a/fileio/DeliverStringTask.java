/*
 * StringDecodeCallback posts this task to the main looper, and it hands the decoded text, which
 * may be null, to that callback's delegate.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

class DeliverStringTask implements Runnable {

    final StringDecodeCallback holder;
    final String text;

    DeliverStringTask(StringDecodeCallback holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        holder.delegate.onResult(text);
    }
}
