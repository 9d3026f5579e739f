/*
 * Puts two phrases into the shared PhraseStore, opens DetailActivity on index 0 and gives a wrong
 * answer. It then checks the filled blank, the toast, and the switch to the second phrase after a
 * delay. The store is a shared instance, so both of its lists are cleared first.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.phrase.ui.PhraseStore;

import com.stepandroid.gocts.R;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

/** The phrase quiz: a wrong answer is shown in the blank, said, and the next phrase follows. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void aWrongAnswerSaysSoAndMovesOnToTheNextPhrase() {
        PhraseStore.instance.getPhrases().clear();
        PhraseStore.instance.getFavoritePhrases().clear();
        // First phrase: words 一心一意, options 心 and 面, right index 0, blank at word index 1.
        PhraseBean first = phrase(Arrays.asList("一", "心", "一", "意"), Arrays.asList("心", "面"), 0, 1);
        PhraseBean next = phrase(Arrays.asList("四", "面", "八", "方"), Arrays.asList("八", "七"), 1, 2);
        PhraseStore.instance.getPhrases().addAll(Arrays.asList(first, next));
        PhraseStore.instance.getFavoritePhrases().add(first);

        DetailActivity quiz = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("", 0)).setup().get();
        TextView blank = quiz.findViewById(R.id.phrase_word1);
        assertEquals(View.GONE, blank.getVisibility());
        assertEquals("面", ((TextView) quiz.findViewById(R.id.web_title)).getText().toString());

        // Option two is 面, which is wrong because the right index is 0. The blank becomes visible,
        // filled with the chosen word, and the wrong-answer toast appears.
        quiz.findViewById(R.id.phrase_option_two).performClick();
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals("面", blank.getText().toString());
        assertEquals(quiz.getString(R.string.phrase_wrong), ShadowToast.getTextOfLatestToast());

        // Running 600 ms of the main looper lets the delayed move to the next phrase happen, and
        // the activity is expected to stay open.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(quiz.isFinishing());
        assertEquals("八", ((TextView) quiz.findViewById(R.id.phrase_option_one_text)).getText().toString());
        assertEquals(View.GONE, ((TextView) quiz.findViewById(R.id.phrase_word2)).getVisibility());
        assertEquals("四", ((TextView) quiz.findViewById(R.id.phrase_word0)).getText().toString());
    }

    /**
     * Builds a phrase with a single blank position and a user attached; the other two constructor
     * arguments are fixed at 1.
     */
    private static PhraseBean phrase(List<String> words, List<String> answers, int right, int blank) {
        PhraseBean phrase = new PhraseBean(words, answers, right, 1, Arrays.asList(blank), 1);
        phrase.setUser(new RoboUserBean("user", ""));
        return phrase;
    }
}
