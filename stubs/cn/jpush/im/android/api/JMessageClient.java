// Stand-in for JMessage's client: the signed-in user, and events for registered receivers.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class JMessageClient {
    private static final List<Object> receivers = new ArrayList<>();
    private static String userName;

    public static void login(String user, String password) {
        userName = user;
    }

    /** The signed-in user, or null. */
    public static String getUserName() {
        return userName;
    }

    public static void logout() {
        userName = null;
    }

    public static void registerEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** The service side: calls each receiver's onEventMainThread(event) on the main thread. */
    public static void postEvent(Object event) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Object receiver : receivers) {
            main.post(() -> {
                try {
                    receiver.getClass().getMethod("onEventMainThread", event.getClass()).invoke(receiver, event);
                } catch (NoSuchMethodException e) {
                    // not for this receiver
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }
}
