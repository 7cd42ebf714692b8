/*
 * Serializable search result grouping three lists: past search strings, suggested keywords as
 * SearchKeyWord and matching games as SearchGame.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

public class SearchWordResultBean implements Serializable {
    /**
     * Each list stays null until set, and the getters return the stored list itself, so callers
     * must null-check it and their edits write through.
     */
    private List<String> historyList;
    private List<SearchKeyWord> keywordList;
    private List<SearchGame> gameList;

    public List<SearchGame> getGameList() {
        return gameList;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    public List<SearchKeyWord> getKeywordList() {
        return keywordList;
    }

    public void setGameList(List<SearchGame> gameList) {
        this.gameList = gameList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    public void setKeywordList(List<SearchKeyWord> keywordList) {
        this.keywordList = keywordList;
    }
}
