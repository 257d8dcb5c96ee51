/*
 * Resubmits the manager's last login task to the executor when ImEventHandler posts it.
 */
package com.solsato.education.models.conversation.im;

/**
 * 重试实现
 */

class RetryRunnable implements Runnable {

    final ImEventHandler handler;

    RetryRunnable(ImEventHandler handler){
        this.handler=handler;
    }

    @Override
    public void run() {
        handler.owner.runAsync(handler.owner.connectTask);
    }
}
