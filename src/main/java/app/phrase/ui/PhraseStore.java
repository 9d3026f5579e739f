/*
 * Process-wide holder for phrase lists, favorites, users and two selection ints, all kept in
 * static fields. The singleton's getters and setters read and write those same statics, so every
 * caller shares and mutates one set of lists.
 */
package app.phrase.ui;

import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.util.ArrayList;

public final class PhraseStore {
    public static final PhraseStore instance = new PhraseStore();
    public static final ArrayList<PhraseBean> phrases = new ArrayList<>();
    public static final ArrayList<PhraseBean> favoritePhrases = new ArrayList<>();
    public static final ArrayList<RoboUserBean> users = new ArrayList<>();
    /**
     * Both ints start at 0 and are stored without any bounds check against the lists.
     */
    public static int selectedIndex;
    public static int position;

    // can't be null
    public final ArrayList<PhraseBean> getPhrases() {
        return phrases;
    }

    // can't be null
    public final ArrayList<RoboUserBean> getUsers() {
        return users;
    }

    // can't be null
    public final ArrayList<PhraseBean> getFavoritePhrases() {
        return favoritePhrases;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setPosition(int pos) {
        position = pos;
    }

    public final int getPosition() {
        return position;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
