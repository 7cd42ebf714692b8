/*
 * Storage contract for FileDownloadModel records: insert reports success as a boolean, and findId
 * looks up an int id from a url and a path hash code.
 */
package com.liulishuo.filedownloader;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface ModelStore {

    
    public boolean insert(FileDownloadModel model);
    
    public int findId(final String url, final int pathHashCode);

}
