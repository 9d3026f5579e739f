/*
 * Declares fourteen int-to-int lookups, get1 through get14, with no state and no default body, so
 * every concrete subclass must answer all fourteen.
 */
package app.core.index.remap.table.holder;

// The lookups that AppHolder answers, one per table number.
public abstract class AppStub {
    public abstract int get1(int value);

    public abstract int get2(int value);

    public abstract int get3(int value);

    public abstract int get4(int value);

    public abstract int get5(int value);

    public abstract int get6(int value);

    public abstract int get7(int value);

    public abstract int get8(int value);

    public abstract int get9(int value);

    public abstract int get10(int value);

    public abstract int get11(int value);

    public abstract int get12(int value);

    public abstract int get13(int value);

    public abstract int get14(int value);
}
