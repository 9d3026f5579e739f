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
}
