// Stand-in for JMessage's sign-in change event.
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
}
