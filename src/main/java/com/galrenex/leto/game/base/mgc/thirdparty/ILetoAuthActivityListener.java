/*
 * Single-method callback that receives the activity together with the request code, result code
 * and Intent from its activity result.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public interface ILetoAuthActivityListener {

    /**
     * LetoAuthActivity onActivityResult 回调
     */
    void onActivityForResult(Activity activity, int requestCode, int resultCode, Intent intent);

}
