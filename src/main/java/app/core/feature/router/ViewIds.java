package app.core.feature.router;

public final class ViewIds {
    public static final int RES_7F0900C0 = 2131296448;
    public static final int RES_7F0900C4 = 2131296452;
    public static final int RES_7F090606 = 2131297798;
    public static final int RES_7F0900C3 = 2131296451;
    public static final int RES_7F0900C9 = 2131296457;
    public static final int RES_7F090090 = 2131296400;
    public static final int RES_7F0900C2 = 2131296450;
    public static final int RES_7F0900C7 = 2131296455;
    public static final int RES_7F090185 = 2131296645;
    public static final int RES_7F0903FE = 2131297278;

    // Names the pop-up activities use, paired with the values in declaration order (unsure).
    public static final int titleText = RES_7F0900C0;
    public static final int closeButton = RES_7F0900C4;
    public static final int actionButton = RES_7F090606;
    public static final int contentLayout = RES_7F0900C3;
    public static final int startButton = RES_7F0900C9;
    public static final int rootLayout = RES_7F090090;
    public static final int leftIcon = RES_7F0900C2;
    public static final int timerTitleText = RES_7F0900C7;
    public static final int cornerIcon = RES_7F090185;
    public static final int countdownView = RES_7F0903FE;
}
