/*
 * Runs on the Looper it was created on and turns message codes into UI feedback for the owning
 * IMLoginManager. Code 0 shows a toast. Code 1 shows a toast and retries the login after 5
 * seconds. Code 2 shows a forced-logout dialog. Other codes are ignored.
 */
package com.solsato.education.models.conversation.im;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 消息event接收处理类
 */
class ImEventHandler extends Handler{

    final IMLoginManager owner;

    ImEventHandler(IMLoginManager owner){
        this.owner=owner;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Codes 0 and 1 call toString on msg.obj, so senders must attach a non-null object.
            case 0:
                Toast.makeText(this.owner.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.owner.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                // The retry reruns IMLoginManager.connectTask, which connect must already have
                // set.
                postDelayed(new RetryRunnable(this), 5000L);
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
                builder.setTitle("账号退出登录通知");
                builder.setMessage("您当前所使用的公司理财账号已在另一部移动设备上登录,您被迫退出登录。");
                builder.setPositiveButton("知道了", new LogoutClickListener(this));
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                // The system alert window type lets the dialog show from a non-activity context,
                // which Android allows only with the overlay permission.
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alertDialog.show();
                break;
            default:
                break;
        }

    }
}
