package app.info2;

import app.verify.Checker;

/** Crash-capture settings: whether crashes that the checker names are ended quietly (HandlerFactory). */
public interface AppInfo {
    boolean isForced();

    Checker getChecker();
}
