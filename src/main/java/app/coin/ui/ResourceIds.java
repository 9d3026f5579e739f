package app.coin.ui;

/**
 * 资源 ID
 */
public final class ResourceIds {
    public static final int firstResId = 2131755216;
    public static final int secondResId = 2131755219;
    public static final int thirdResId = 2131755218;
    public static final int fourthResId = 2131755088;
    public static final int fifthResId = 2131755217;
    public static final int sixthResId = 2131755221;

    // The home screen's tab titles and back-press hint (app.carousel.MainActivity3), in the order it names them.
    public static final int firstTabTitle = 2131755216;
    public static final int secondTabTitle = 2131755219;
    public static final int thirdTabTitle = 2131755218;
    public static final int fourthTabTitle = 2131755217;
    public static final int backPressHint = 2131755221;
}
