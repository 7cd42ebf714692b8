/*
 * Contract for a collection of download tasks: listeners are added and checked for membership,
 * removal and bulk add go by int ids, and clear and size round it out.
 */
package com.liulishuo.filedownloader;

import java.util.List;

public interface TaskStore {
    
    public boolean add(FileDownloadListener listener);
    
    public boolean removeById(int id);
    
    public void clear();
    
    public boolean contains(FileDownloadListener listener);
    
    public void addAll(List<Integer> ids);
    
    public int size();
}
