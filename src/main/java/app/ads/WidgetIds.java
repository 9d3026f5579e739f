/*
 * Eight public compile-time int constants. javac copies each value into every class that reads it,
 * so a changed value only takes effect once those readers are recompiled.
 */
package app.ads;

/**
 * 控件ID编号
 */
public final class WidgetIds {

    public static final int widgetIdFirst = 2131296572;

    public static final int widgetIdSecond = 2131296706;
    public static final int widgetIdThird = 2131296692;
    public static final int widgetIdFourth = 2131297888;
    public static final int widgetIdFifth = 2131296336;
    public static final int widgetIdSixth = 2131296683;
    public static final int widgetIdSeventh = 2131296723;
    public static final int widgetIdEighth = 2131297901;

}
