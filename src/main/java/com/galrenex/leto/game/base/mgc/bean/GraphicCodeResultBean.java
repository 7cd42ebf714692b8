/*
 * Wraps a list of GraphicCodeQuestionBean entries in verify_code_list, exposed through a getter
 * with no setter.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GraphicCodeResultBean {
    private List<GraphicCodeQuestionBean> verify_code_list;

    public List<GraphicCodeQuestionBean> getVerify_code_list() {
        return verify_code_list;
    }
}
