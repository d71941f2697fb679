/*
 * Handler that copies the text of each message with what equal to 100 into a TextView held only
 * weakly, so queued messages do not keep the view alive; other codes get only base handling.
 */
package com.ant.standard.live.util.live.netspeed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SpeedWeakHandler extends Handler {
    public static final String TAG = SpeedWeakHandler.class.getSimpleName();
    WeakReference<TextView>textViewWeakReference;
    public SpeedWeakHandler(TextView textView){
        textViewWeakReference=new WeakReference<>(textView);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The update is skipped once the view has been collected; msg.obj must be non-null
                // here, since toString() is called on it.
                if (textViewWeakReference.get() != null)
                    textViewWeakReference.get().setText(msg.obj.toString());
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
