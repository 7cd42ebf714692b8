/*
 * Defines FoundationExcludeFromRecentActivity as an empty concrete subclass of FoundationActivity,
 * with fifty empty public static nested subclasses, Dummy0 to Dummy49, in a hierarchy parallel to
 * FoundationDialog's. Nothing is declared or overridden at either level, so every instance behaves
 * exactly as FoundationActivity does and the classes differ only by name. A change meant for all
 * fifty belongs in this base class rather than in the dummies.
 */
package com.pelnefen.sandbox.app.foundation;

  // use for debugging excludeFromRecent
  // 测试方法：启动一个FoundationExcludeFromRecentActivity子类，然后按Home键
public class FoundationExcludeFromRecentActivity extends FoundationActivity {
    /**
     * getName returns FoundationExcludeFromRecentActivity$Dummy0 and getSimpleName only Dummy0, so
     * lookups by string need the full dollar-separated binary name.
     */
    public static class Dummy0 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * The implicit constructor is public and takes no arguments, so each dummy can be created
     * reflectively from its Class object alone.
     */
    public static class Dummy1 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy2 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy3 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy4 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy5 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy6 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy7 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy8 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy9 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy10 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * The base class is also concrete and empty, so FoundationExcludeFromRecentActivity can itself
     * be used directly and behaves the same as any dummy.
     */
    public static class Dummy11 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy12 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy13 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy14 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy15 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy16 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy17 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy18 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy19 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy20 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * All fifty are instanceof FoundationExcludeFromRecentActivity and FoundationActivity, but
     * none is instanceof FoundationDialog, since the two hierarchies meet only at
     * FoundationActivity.
     */
    public static class Dummy21 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy22 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy23 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy24 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy25 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy26 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy27 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy28 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy29 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy30 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * An override placed in one dummy would affect only that class, making it behave differently
     * from its siblings.
     */
    public static class Dummy31 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy32 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy33 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy34 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy35 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy36 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy37 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy38 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy39 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy40 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * As a static nested class, no dummy holds an outer-instance reference, so its instances are
     * independent of any FoundationExcludeFromRecentActivity object.
     */
    public static class Dummy41 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy42 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy43 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy44 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy45 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy46 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy47 extends FoundationExcludeFromRecentActivity {

    }

    public static class Dummy48 extends FoundationExcludeFromRecentActivity {

    }

    /**
     * Dummy49 ends the set, so valid indices run from 0 to 49: index 25 maps to
     * FoundationExcludeFromRecentActivity$Dummy25, while 50 has no class.
     */
    public static class Dummy49 extends FoundationExcludeFromRecentActivity {

    }
}
