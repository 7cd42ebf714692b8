/*
 * Declares FoundationDialog as an empty subclass of FoundationActivity, plus one hundred empty
 * public static nested subclasses, Dummy0 through Dummy99, numbered without gaps. None of these
 * classes overrides or adds anything, so every dummy behaves exactly like FoundationActivity and
 * differs only by class name. Because each nested class is public and static, code anywhere can
 * load or instantiate any of them by name without an enclosing FoundationDialog instance.
 */
package com.pelnefen.sandbox.app.foundation;

/**
 * FloatingWindow or Dialog or PopupWindow
 */
public class FoundationDialog extends FoundationActivity {
    /**
     * Its runtime name is com.pelnefen.sandbox.app.foundation.FoundationDialog$Dummy0, with a
     * dollar sign, while getSimpleName returns just Dummy0, so name-based lookups must use the
     * dollar form.
     */
    public static class Dummy0 extends FoundationDialog {

    }

    /**
     * With no constructor written, Java gives each dummy an implicit public no-argument
     * constructor that only chains to FoundationDialog's, so reflective instantiation needs no
     * arguments.
     */
    public static class Dummy1 extends FoundationDialog {

    }

    public static class Dummy2 extends FoundationDialog {

    }

    public static class Dummy3 extends FoundationDialog {

    }

    public static class Dummy4 extends FoundationDialog {

    }

    public static class Dummy5 extends FoundationDialog {

    }

    public static class Dummy6 extends FoundationDialog {

    }

    public static class Dummy7 extends FoundationDialog {

    }

    public static class Dummy8 extends FoundationDialog {

    }

    /**
     * Every dummy is an instanceof FoundationDialog, so a type check against the base matches all
     * hundred; telling them apart takes a comparison of getClass() results.
     */
    public static class Dummy9 extends FoundationDialog {

    }

    public static class Dummy10 extends FoundationDialog {

    }

    public static class Dummy11 extends FoundationDialog {

    }

    public static class Dummy12 extends FoundationDialog {

    }

    public static class Dummy13 extends FoundationDialog {

    }

    public static class Dummy14 extends FoundationDialog {

    }

    public static class Dummy15 extends FoundationDialog {

    }

    public static class Dummy16 extends FoundationDialog {

    }

    public static class Dummy17 extends FoundationDialog {

    }

    public static class Dummy18 extends FoundationDialog {

    }

    public static class Dummy19 extends FoundationDialog {

    }

    /**
     * A static field declared in FoundationDialog exists once and is shared by every dummy rather
     * than copied per subclass, so per-slot state cannot be kept that way.
     */
    public static class Dummy20 extends FoundationDialog {

    }

    public static class Dummy21 extends FoundationDialog {

    }

    public static class Dummy22 extends FoundationDialog {

    }

    public static class Dummy23 extends FoundationDialog {

    }

    public static class Dummy24 extends FoundationDialog {

    }

    public static class Dummy25 extends FoundationDialog {

    }

    public static class Dummy26 extends FoundationDialog {

    }

    public static class Dummy27 extends FoundationDialog {

    }

    public static class Dummy28 extends FoundationDialog {

    }

    public static class Dummy29 extends FoundationDialog {

    }

    /**
     * Overriding a method inside one dummy changes only that class while the rest keep inheriting,
     * so the slots would stop being interchangeable.
     */
    public static class Dummy30 extends FoundationDialog {

    }

    public static class Dummy31 extends FoundationDialog {

    }

    public static class Dummy32 extends FoundationDialog {

    }

    public static class Dummy33 extends FoundationDialog {

    }

    public static class Dummy34 extends FoundationDialog {

    }

    public static class Dummy35 extends FoundationDialog {

    }

    public static class Dummy36 extends FoundationDialog {

    }

    public static class Dummy37 extends FoundationDialog {

    }

    public static class Dummy38 extends FoundationDialog {

    }

    public static class Dummy39 extends FoundationDialog {

    }

    /**
     * Being static, a dummy holds no hidden reference to a FoundationDialog instance, so creating
     * one never keeps another dialog object alive.
     */
    public static class Dummy40 extends FoundationDialog {

    }

    public static class Dummy41 extends FoundationDialog {

    }

    public static class Dummy42 extends FoundationDialog {

    }

    public static class Dummy43 extends FoundationDialog {

    }

    public static class Dummy44 extends FoundationDialog {

    }

    public static class Dummy45 extends FoundationDialog {

    }

    public static class Dummy46 extends FoundationDialog {

    }

    public static class Dummy47 extends FoundationDialog {

    }

    public static class Dummy48 extends FoundationDialog {

    }

    public static class Dummy49 extends FoundationDialog {

    }

    /**
     * Each dummy has its own Class object, so Dummy50.class and Dummy51.class are unequal even
     * though both bodies are identical and empty.
     */
    public static class Dummy50 extends FoundationDialog {

    }

    public static class Dummy51 extends FoundationDialog {

    }

    public static class Dummy52 extends FoundationDialog {

    }

    public static class Dummy53 extends FoundationDialog {

    }

    public static class Dummy54 extends FoundationDialog {

    }

    public static class Dummy55 extends FoundationDialog {

    }

    public static class Dummy56 extends FoundationDialog {

    }

    public static class Dummy57 extends FoundationDialog {

    }

    public static class Dummy58 extends FoundationDialog {

    }

    public static class Dummy59 extends FoundationDialog {

    }

    /**
     * Editing FoundationDialog or FoundationActivity changes all hundred dummies at once, since
     * none of them shadows any inherited member.
     */
    public static class Dummy60 extends FoundationDialog {

    }

    public static class Dummy61 extends FoundationDialog {

    }

    public static class Dummy62 extends FoundationDialog {

    }

    public static class Dummy63 extends FoundationDialog {

    }

    public static class Dummy64 extends FoundationDialog {

    }

    public static class Dummy65 extends FoundationDialog {

    }

    public static class Dummy66 extends FoundationDialog {

    }

    public static class Dummy67 extends FoundationDialog {

    }

    public static class Dummy68 extends FoundationDialog {

    }

    public static class Dummy69 extends FoundationDialog {

    }

    /**
     * Renaming or deleting a dummy breaks any reference to it held as a string, such as
     * "FoundationDialog$Dummy70", and the compiler cannot detect that.
     */
    public static class Dummy70 extends FoundationDialog {

    }

    public static class Dummy71 extends FoundationDialog {

    }

    public static class Dummy72 extends FoundationDialog {

    }

    public static class Dummy73 extends FoundationDialog {

    }

    public static class Dummy74 extends FoundationDialog {

    }

    public static class Dummy75 extends FoundationDialog {

    }

    public static class Dummy76 extends FoundationDialog {

    }

    public static class Dummy77 extends FoundationDialog {

    }

    public static class Dummy78 extends FoundationDialog {

    }

    public static class Dummy79 extends FoundationDialog {

    }

    public static class Dummy80 extends FoundationDialog {

    }

    public static class Dummy81 extends FoundationDialog {

    }

    public static class Dummy82 extends FoundationDialog {

    }

    public static class Dummy83 extends FoundationDialog {

    }

    public static class Dummy84 extends FoundationDialog {

    }

    public static class Dummy85 extends FoundationDialog {

    }

    public static class Dummy86 extends FoundationDialog {

    }

    public static class Dummy87 extends FoundationDialog {

    }

    public static class Dummy88 extends FoundationDialog {

    }

    public static class Dummy89 extends FoundationDialog {

    }

    /**
     * The numbering is contiguous from 0: slot 73, for example, maps to FoundationDialog$Dummy73,
     * and any index from 0 to 99 inclusive has a class while 100 does not.
     */
    public static class Dummy90 extends FoundationDialog {

    }

    public static class Dummy91 extends FoundationDialog {

    }

    public static class Dummy92 extends FoundationDialog {

    }

    public static class Dummy93 extends FoundationDialog {

    }

    public static class Dummy94 extends FoundationDialog {

    }

    public static class Dummy95 extends FoundationDialog {

    }

    public static class Dummy96 extends FoundationDialog {

    }

    public static class Dummy97 extends FoundationDialog {

    }

    public static class Dummy98 extends FoundationDialog {

    }

    /**
     * Dummy99 is the last of one hundred; extending the set means appending Dummy100 onward with
     * the same empty body.
     */
    public static class Dummy99 extends FoundationDialog {

    }
}
