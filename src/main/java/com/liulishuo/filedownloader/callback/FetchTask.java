/*
 * An empty class with no members and no behaviour.
 */
package com.liulishuo.filedownloader.callback;

public class FetchTask {
}
