/*
 * Keeps listeners per integer event id in one map guarded by the instance lock. fireEvent copies
 * the id's list under that lock, then calls each listener outside it on the caller's thread.
 * Because of the copy, listeners may add or remove listeners during delivery without disturbing
 * the loop. postEvent schedules that same fireEvent on the main looper.
 */
package com.braletor.engine_common.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内的事件分发。fireEvent 立即按注册顺序通知该 id 的监听；postEvent 在主线程稍后通知。
 */
public class EventBus {
    private static volatile EventBus sEventBus;
    /**
     * A list is created on the first add for an id and is kept even after it becomes empty.
     */
    private final Map<Integer, List<EventListener>> mListeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        if (sEventBus == null) {
            synchronized (EventBus.class) {
                if (sEventBus == null) {
                    sEventBus = new EventBus();
                }
            }
        }
        return sEventBus;
    }

    /**
     * Duplicates are allowed. A listener added twice is called once per registration.
     */
    public synchronized void addListener(int id, EventListener listener) {
        List<EventListener> list = mListeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(id, list);
        }
        list.add(listener);
    }

    /**
     * List.remove drops only the first match in each id's list. A listener registered twice under
     * one id therefore stays registered once.
     */
    public synchronized void removeListener(EventListener listener) {
        for (List<EventListener> list : mListeners.values()) {
            list.remove(listener);
        }
    }

    public void fireEvent(int id) {
        fireEvent(id, null);
    }

    public void fireEvent(int id, Object data) {
        List<EventListener> list;
        synchronized (this) {
            // Snapshot taken under the lock. An unknown id gives an empty list, so nothing is
            // delivered.
            list = mListeners.containsKey(id) ? new ArrayList<>(mListeners.get(id)) : new ArrayList<EventListener>();
        }
        for (EventListener listener : list) {
            // An exception thrown by a listener reaches the caller, and the listeners after it are
            // skipped.
            listener.onEvent(id, data);
        }
    }

    public void postEvent(int id) {
        postEvent(id, null);
    }

    /**
     * Returns at once. The listener list is read only when the main thread runs the task, so
     * listeners added before then still receive the event.
     */
    public void postEvent(final int id, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent(id, data);
            }
        });
    }
}
