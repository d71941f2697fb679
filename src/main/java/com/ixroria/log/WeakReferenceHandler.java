/*
 * Base Handler that holds its target only through a weak reference. Each message is passed with
 * the target to the subclass's handleMessage(T, Message), and messages are dropped once the target
 * has been collected.
 */
package com.ixroria.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 伴侣Handler
 * 可处理Handler内存泄漏,可继承用作UIHandler
 */

public abstract class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> mReference;

    {
        mReference = null;
    }

    public WeakReferenceHandler(T reference) {
        // Binds to the calling thread's looper, so it must be built on a thread that has one.
        this(reference, Looper.myLooper());
    }

    public WeakReferenceHandler(T reference, Looper looper) {
        super(looper);
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mReference.get() != null) {
            T t = mReference.get();
            handleMessage(t, msg);
            super.handleMessage(msg);
        }
    }

    protected abstract void handleMessage(T reference, Message msg);
 }
