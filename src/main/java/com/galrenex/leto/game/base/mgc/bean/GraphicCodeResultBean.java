package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

/**
 * Holds the server's list of graphic code questions under the wire name verify_code_list.
 */
public class GraphicCodeResultBean {
    private List<GraphicCodeQuestionBean> verify_code_list;
}
