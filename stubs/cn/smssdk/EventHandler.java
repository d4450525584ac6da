// Stand-in for the SMS verification SDK's callback (the service can't be had here): SMSSDK
// answers each registered handler through afterEvent.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
