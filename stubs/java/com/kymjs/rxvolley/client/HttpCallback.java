// Stand-in for com.kymjs.rxvolley.client.HttpCallback of the RxVolley HTTP library, which is not
// served. RxVolley.post calls onSuccess or onFailure, then onFinish, all on the main looper.
package com.kymjs.rxvolley.client;

public class HttpCallback {

    /**
     * The body of a 2xx answer.
     */
    public void onSuccess(String t) {
    }

    /**
     * The HTTP status of any other answer, or -1 when no answer came (no connection, timeout).
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
