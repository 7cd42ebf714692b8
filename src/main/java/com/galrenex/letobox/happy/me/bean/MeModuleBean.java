package com.galrenex.letobox.happy.me.bean;

import androidx.annotation.Keep;

/**
 * Data of one module of the Me page. The member module binds nothing from it, so it has no fields.
 */
@Keep
public class MeModuleBean {
}
