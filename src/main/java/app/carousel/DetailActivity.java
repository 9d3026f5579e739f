/*
 * Shows one fill-in-the-blank phrase at a time and lets the user pick one of two answer options.
 * onCreate finds the starting phrase in PhraseStore's list, binds it through bindPhrase, and
 * observes the view model's state so that loaded results reach handleEvent. A tap on an option
 * goes through updateBlankViews and showResultDialog: a right answer closes the screen, while a
 * wrong one moves to the next phrase after a delay or asks the view model for more phrases once
 * the list is used up. The fields currentIndex, currentPhrase and answerState carry progress
 * between these steps, and onBackPressed posts them on the EventBus as a Descriptor.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.network.probe.NetworkUtils;
import app.toast.ToastUtil;
import app.ui.secure.SecureActivity;
import app.ui.animation.ViewScaleAnimator;
import com.example.app.common.widget.dialog.PromptDialog;
import app.analytics.events.CacheInfo;
import app.tracking.Descriptor;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.data.store.StoreProvider;
import app.livedata.LiveDataKt;
import app.core.phrase.state.Result;
import app.phrase.ui.ItemLayouts;
import app.phrase.ui.DrawableIds;
import app.phrase.ui.PhraseStore;
import app.phrase.ui.PhraseViewModel;
import app.phrase.ui.StringIds;
import app.phrase.ui.ViewIds;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen is reached through the router path below; its layout holds four question slots, each
 * a text view paired with an image view, plus two option controls and a header frame.
 */
@Route(path = "/OQOUQDDp/DetailActivity")
public final class DetailActivity extends SecureActivity {
    /**
     * Memo of view lookups keyed by resource id, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Starts as a copy of PhraseStore's phrases and grows when the view model delivers more in
     * handleEvent.
     */
    public ArrayList<PhraseBean> phrases = new ArrayList<>();
    /**
     * Taken once in onCreate from the first phrase's user and not refreshed when later phrases are
     * shown, so onBackPressed always reports the starting user.
     */
    public String userNickName = "";
    public String userPic = "";
    /**
     * Position of currentPhrase in phrases; it can be -1 when the selected favorite is not found
     * in that list.
     */
    public int currentIndex;
    public PhraseBean currentPhrase;
    // Set by the header ad callback; the ad is reloaded when the next phrase is shown
    public boolean pendingAdvance;
    /**
     * Created lazily on the first wrong answer and reused afterwards; dismissed whenever a new
     * phrase is shown or a load fails.
     */
    public PromptDialog loadingDialog;
    // 0 = not answered yet, 1 = answered correctly, 2 = answered wrongly
    public int answerState;
    // Scale keyframes for the pulse on the correct option
    public final float[] bounceScales = new float[]{1.0f, 0.95f, 0.9f, 0.95f, 1.0f, 1.05f, 1.15f, 1.05f, 1.0f};

    /**
     * The view model is built on first getViewModel call, using this activity's ViewModelStore and
     * the factory returned by StoreProvider.createStore.
     */
    public final Lazy<PhraseViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PhraseViewModel.class),
            () -> getViewModelStore(),
            () -> StoreProvider.INSTANCE.createStore(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups below depend on this layout being set first.
        setContentView(ItemLayouts.layoutFooter);
        Intent intent = getIntent();
        // The extra picks an index into the favorites list (0 when absent or when there is no
        // intent); getOrNull yields null if that index is out of range.
        PhraseBean selected = CollectionsKt.getOrNull(PhraseStore.instance.getFavoritePhrases(),
                intent != null ? intent.getIntExtra(StringDecryptor.decrypt(""), 0) : 0);
        phrases.addAll(PhraseStore.instance.getPhrases());
        // indexOf gives -1 when selected is null or absent from the full list; getOrNull then
        // returns null and bindPhrase closes the screen.
        currentIndex = CollectionsKt.indexOf(phrases, selected);

        FrameLayout backButton = (FrameLayout) findCachedView(ViewIds.viewBlankOne);
        if (backButton != null) {
            backButton.setOnClickListener(view -> onBackClicked(this, view));
        }

        ImageView icon = (ImageView) findCachedView(ViewIds.viewHintIcon);
        if (icon != null) {
            icon.setOnClickListener(view -> onOptionOneClicked(this, view));
        }

        ImageView button = (ImageView) findCachedView(ViewIds.viewHintButton);
        if (button != null) {
            button.setOnClickListener(view -> onOptionTwoClicked(this, view));
        }

        // currentPhrase must be set before bindPhrase and the nickname/picture reads, since all of
        // them go through it.
        currentPhrase = CollectionsKt.getOrNull(phrases, currentIndex);
        RoboUserBean user = currentPhrase != null ? currentPhrase.getUser() : null;
        userNickName = user != null && user.getNickName() != null ? user.getNickName() : "";
        PhraseBean current = currentPhrase;
        RoboUserBean currentUser = current != null ? current.getUser() : null;
        userPic = currentUser != null && currentUser.getPic() != null ? currentUser.getPic() : "";

        TextView label = (TextView) findCachedView(ViewIds.viewFooterBar);
        if (label != null) {
            String formatString = getString(StringIds.stringAnswer);
            String name = null;
            PhraseBean pb = currentPhrase;
            if (pb != null) {
                RoboUserBean u = pb.getUser();
                name = u != null ? u.getNickName() : null;
            }
            // The format string receives the current user's nickname, or null when the phrase or
            // user is missing.
            String formatted = String.format(formatString, Arrays.copyOf(new Object[]{name}, 1));
            label.setText(formatted);
        }

        bindPhrase(currentPhrase);
        // Each state event from the view model is routed through dispatchEvent into handleEvent.
        LiveDataKt.observeEvent(this, getViewModel().getStateLiveData(), event -> {
            dispatchEvent(this, event);
            return Unit.INSTANCE;
        });

        // Logs an analytics event once per creation; only the event name is passed and the
        // remaining parameters take their defaults.
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        // Attaches the header frame to the channel; its clear callback sets pendingAdvance, which
        // showCurrentPhrase later acts on.
        runEnterAnimation();
    }

    public final PhraseViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Returns the view for resId, looking it up only on the first request. Only non-null results
     * are cached, so a missing view is looked up again on every call and null is returned each
     * time.
     */
    public View findCachedView(int resId) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(resId);
        if (cached == null) {
            View found = findViewById(resId);
            if (found != null) {
                cache.put(resId, found);
                cached = found;
            } else {
                cached = null;
            }
        }
        return cached;
    }

    /**
     * Advances to the next phrase rather than re-showing the current one. With 5 phrases and
     * currentIndex 3, the index becomes 4 and phrase 4 is bound; from index 4 it becomes 5,
     * getOrNull yields null, and bindPhrase closes the screen.
     */
    public final void showCurrentPhrase() {
        Log.v(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + currentIndex + StringDecryptor.decrypt("") + phrases.size());
        currentIndex += 1;
        currentPhrase = CollectionsKt.getOrNull(phrases, currentIndex);
        bindPhrase(currentPhrase);
        // The loading dialog shown after a wrong answer is dismissed here on both the
        // delayed-advance and the loaded-more paths.
        PromptDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // When the header callback has fired, the header frame is emptied, the channel released
        // and then attached again for the new phrase.
        if (pendingAdvance) {
            pendingAdvance = false;
            FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.viewHeaderTitle);
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            ChannelRegistry.getAdsChannel().release();
            runEnterAnimation();
        }
    }

    /**
     * Fills the blank slot with the chosen answer. The first entry of blank_index selects which of
     * the four text/image pairs is updated; a null, missing or out-of-range value (other than 0 to
     * 3) leaves every slot untouched.
     */
    public final void updateBlankViews(int clickIndex, boolean isCorrect) {
        Integer blankIndex = null;
        List<Integer> list = currentPhrase != null ? currentPhrase.getBlank_index() : null;
        if (list != null) {
            blankIndex = CollectionsKt.getOrNull(list, 0);
        }

        // Slot pairs are (viewOption0, viewOption3), (viewOption1, viewOption4), (viewOption2,
        // viewOption5) and (viewOption3b, viewOption7); viewOption3 is the image for slot 0, not
        // slot 3.
        if (blankIndex != null && blankIndex == 0) {
            bindAnswerView((TextView) findCachedView(ViewIds.viewOption0), clickIndex, 0);
            bindAnswerView((ImageView) findCachedView(ViewIds.viewOption3), clickIndex, 0);
        } else if (blankIndex != null && blankIndex == 1) {
            bindAnswerView((TextView) findCachedView(ViewIds.viewOption1), clickIndex, 1);
            bindAnswerView((ImageView) findCachedView(ViewIds.viewOption4), clickIndex, 1);
        } else if (blankIndex != null && blankIndex == 2) {
            bindAnswerView((TextView) findCachedView(ViewIds.viewOption2), clickIndex, 2);
            bindAnswerView((ImageView) findCachedView(ViewIds.viewOption5), clickIndex, 2);
        } else if (blankIndex != null && blankIndex == 3) {
            bindAnswerView((TextView) findCachedView(ViewIds.viewOption3b), clickIndex, 3);
            bindAnswerView((ImageView) findCachedView(ViewIds.viewOption7), clickIndex, 3);
        }

        // A right answer marks all four slot images as correct, overriding the tip icon that
        // bindAnswerView just set on the blank slot.
        if (isCorrect) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.viewOption3);
            if (imageView != null) {
                imageView.setImageResource(DrawableIds.drawableCorrect);
            }
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.viewOption4);
            if (imageView2 != null) {
                imageView2.setImageResource(DrawableIds.drawableCorrect);
            }
            ImageView imageView3 = (ImageView) findCachedView(ViewIds.viewOption5);
            if (imageView3 != null) {
                imageView3.setImageResource(DrawableIds.drawableCorrect);
            }
            ImageView imageView4 = (ImageView) findCachedView(ViewIds.viewOption7);
            if (imageView4 != null) {
                imageView4.setImageResource(DrawableIds.drawableCorrect);
            }
        }
    }

    /**
     * Reacts to view-model results: Pending dismisses the dialog, Flag dismisses it and shows the
     * hint text, and Value appends the payload list and advances. Empty does nothing.
     */
    public final void handleEvent(Result state) {
        if (state instanceof Result.Empty) {
            // no-op
        } else if (state instanceof Result.Pending) {
            PromptDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (state instanceof Result.Flag) {
            PromptDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showToast(getString(StringIds.stringHint));
        } else if (state instanceof Result.Value) {
            Object value = ((Result.Value) state).getPayload();
            // Only the payload's type as a List is checked; its elements are assumed to be
            // PhraseBean.
            List<PhraseBean> list = value instanceof List ? (List<PhraseBean>) value : null;
            if (list != null) {
                phrases.addAll(list);
                // The dialog is not dismissed here because showCurrentPhrase does it.
                showCurrentPhrase();
            } else {
                PromptDialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast(getString(StringIds.stringHint));
            }
        }
    }

    /**
     * Writes the chosen answer into a blank slot. A TextView gets answers[answerIndex] (null when
     * out of range) and is made visible again after bindQuestionView hid it; an ImageView gets the
     * tip icon only when blankId equals the phrase's first blank index, which always holds for
     * calls from updateBlankViews.
     */
    public final void bindAnswerView(View view, int answerIndex, int blankId) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String answer = currentPhrase != null && currentPhrase.getAnswers() != null ? CollectionsKt.getOrNull(currentPhrase.getAnswers(), answerIndex) : null;
            textView.setText(answer);
            textView.setVisibility(View.VISIBLE);
        } else if (view instanceof ImageView) {
            PhraseBean phrase = currentPhrase;
            boolean isBlankAnswer = false;
            if (phrase != null && phrase.getBlank_index() != null) {
                Integer blankIndex = CollectionsKt.getOrNull(phrase.getBlank_index(), 0);
                if (blankIndex != null && blankIndex == blankId) {
                    isBlankAnswer = true;
                }
            }
            if (isBlankAnswer) {
                ((ImageView) view).setImageResource(DrawableIds.drawableTip);
            }
        }
    }

    /**
     * Shows one question slot. A TextView gets question[questionIndex] and is hidden when that
     * slot is the blank; an ImageView shows the filled drawable for the blank slot and the empty
     * drawable otherwise. For blank_index [2], slots 0, 1 and 3 show text while slot 2's text is
     * hidden and its image is filled.
     */
    public final void bindQuestionView(View view, int questionIndex, PhraseBean phrase) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String question = phrase.getQuestion() != null ? CollectionsKt.getOrNull(phrase.getQuestion(), questionIndex) : null;
            textView.setText(question);
            Integer blankIndex = phrase.getBlank_index() != null ? CollectionsKt.getOrNull(phrase.getBlank_index(), 0) : null;
            boolean isBlank = blankIndex != null && blankIndex == questionIndex;
            textView.setVisibility(isBlank ^ true ? View.VISIBLE : View.GONE);
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Integer blankIndex = phrase.getBlank_index() != null ? CollectionsKt.getOrNull(phrase.getBlank_index(), 0) : null;
            boolean isBlank = blankIndex != null && blankIndex == questionIndex;
            imageView.setImageResource(isBlank ? DrawableIds.drawableBlankFilled : DrawableIds.drawableBlankEmpty);
        }
    }

    /**
     * Resets the whole screen for one phrase. A null phrase, or one missing blank_index or
     * question, closes the screen instead, which is how running past the end of the list or a bad
     * start index is handled.
     */
    public final void bindPhrase(PhraseBean phrase) {
        if (phrase == null || phrase.getBlank_index() == null || phrase.getQuestion() == null) {
            onBackPressed();
            return;
        }
        bindQuestionView((TextView) findCachedView(ViewIds.viewOption0), 0, phrase);
        bindQuestionView((TextView) findCachedView(ViewIds.viewOption1), 1, phrase);
        bindQuestionView((TextView) findCachedView(ViewIds.viewOption2), 2, phrase);
        bindQuestionView((TextView) findCachedView(ViewIds.viewOption3b), 3, phrase);
        bindQuestionView((ImageView) findCachedView(ViewIds.viewOption3), 0, phrase);
        bindQuestionView((ImageView) findCachedView(ViewIds.viewOption4), 1, phrase);
        bindQuestionView((ImageView) findCachedView(ViewIds.viewOption5), 2, phrase);
        bindQuestionView((ImageView) findCachedView(ViewIds.viewOption7), 3, phrase);

        // answers[0] labels the first option and answers[1] the second; each falls back to null
        // text when absent.
        TextView hint = (TextView) findCachedView(ViewIds.viewFooterText);
        if (hint != null) {
            String text = phrase.getAnswers() != null ? CollectionsKt.getOrNull(phrase.getAnswers(), 0) : null;
            hint.setText(text);
        }

        TextView action = (TextView) findCachedView(ViewIds.viewFooterLink);
        if (action != null) {
            String text = phrase.getAnswers() != null ? CollectionsKt.getOrNull(phrase.getAnswers(), 1) : null;
            action.setText(text);
        }

        // Undoes the dimming that the option click handlers apply to the unchosen option.
        ImageView hintIcon = (ImageView) findCachedView(ViewIds.viewHintIcon);
        if (hintIcon != null) {
            hintIcon.setAlpha(1.0f);
        }
        ImageView hintButton = (ImageView) findCachedView(ViewIds.viewHintButton);
        if (hintButton != null) {
            hintButton.setAlpha(1.0f);
        }
        TextView hintText = (TextView) findCachedView(ViewIds.viewFooterText);
        if (hintText != null) {
            hintText.setAlpha(1.0f);
        }
        TextView actionText = (TextView) findCachedView(ViewIds.viewFooterLink);
        if (actionText != null) {
            actionText.setAlpha(1.0f);
        }
        // Reopens the phrase for answering; the click handlers ignore taps while this is non-zero.
        answerState = 0;

        // Stops any pulse left over from the previous phrase before a new one is scheduled.
        FrameLayout blankFour = (FrameLayout) findCachedView(ViewIds.viewBlankFour);
        if (blankFour != null) {
            ViewScaleAnimator.cancelAnimation(blankFour);
        }
        FrameLayout blankThree = (FrameLayout) findCachedView(ViewIds.viewBlankThree);
        if (blankThree != null) {
            ViewScaleAnimator.cancelAnimation(blankThree);
        }

        // After 300 ms the correct option pulses: viewBlankFour when right_index is 1,
        // viewBlankThree for any other value, including 0.
        HandlerUtilsKt.postUntilLifecycleEvent(this, 300L, null, () -> {
            if (phrase.getRight_index() == 1) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.viewBlankFour);
                if (frameLayout != null) {
                    ViewScaleAnimator.startPulseAnimation$default(frameLayout, 0L, bounceScales, 1, null);
                }
            } else {
                FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.viewBlankThree);
                if (frameLayout != null) {
                    ViewScaleAnimator.startPulseAnimation$default(frameLayout, 0L, bounceScales, 1, null);
                }
            }
            return Unit.INSTANCE;
        }, 2, null);
    }

    /**
     * Click bridges: each static method forwards the listener call to the given activity.
     */
    public static void onBackClicked(DetailActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onOptionOneClicked(DetailActivity activity, View view) {
        // The network check comes before the answered check, so offline taps show the message even
        // on an answered phrase.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(StringIds.stringTitle));
            return;
        }
        // Ignores taps once the phrase has been answered, until bindPhrase resets answerState.
        if (activity.answerState != 0) {
            return;
        }

        // Keeps the first option fully opaque and dims the second to 0.6 to show which one was
        // chosen.
        ImageView hintIcon = (ImageView) activity.findCachedView(ViewIds.viewHintIcon);
        if (hintIcon != null) {
            hintIcon.setAlpha(1.0f);
        }
        TextView hintText = (TextView) activity.findCachedView(ViewIds.viewFooterText);
        if (hintText != null) {
            hintText.setAlpha(1.0f);
        }
        ImageView hintButton = (ImageView) activity.findCachedView(ViewIds.viewHintButton);
        if (hintButton != null) {
            hintButton.setAlpha(0.6f);
        }
        TextView actionText = (TextView) activity.findCachedView(ViewIds.viewFooterLink);
        if (actionText != null) {
            actionText.setAlpha(0.6f);
        }

        // Option one is correct only when right_index is 0; with no current phrase it counts as
        // wrong.
        boolean isCorrect = activity.currentPhrase != null && activity.currentPhrase.getRight_index() == 0;
        activity.updateBlankViews(0, isCorrect);
        activity.showResultDialog(isCorrect);
    }

    public static void onOptionTwoClicked(DetailActivity activity, View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(StringIds.stringTitle));
            return;
        }
        if (activity.answerState != 0) {
            return;
        }

        // Mirror of option one: the first option is dimmed and the second kept opaque.
        ImageView hintIcon = (ImageView) activity.findCachedView(ViewIds.viewHintIcon);
        if (hintIcon != null) {
            hintIcon.setAlpha(0.6f);
        }
        TextView hintText = (TextView) activity.findCachedView(ViewIds.viewFooterText);
        if (hintText != null) {
            hintText.setAlpha(0.6f);
        }
        ImageView hintButton = (ImageView) activity.findCachedView(ViewIds.viewHintButton);
        if (hintButton != null) {
            hintButton.setAlpha(1.0f);
        }
        TextView actionText = (TextView) activity.findCachedView(ViewIds.viewFooterLink);
        if (actionText != null) {
            actionText.setAlpha(1.0f);
        }

        // Option two is correct only when right_index is 1.
        boolean isCorrect = activity.currentPhrase != null && 1 == activity.currentPhrase.getRight_index();
        activity.updateBlankViews(1, isCorrect);
        activity.showResultDialog(isCorrect);
    }

    public static void dispatchEvent(DetailActivity activity, Result event) {
        activity.handleEvent(event);
    }

    public static void showNextPhraseAfterDelay(DetailActivity activity) {
        activity.showCurrentPhrase();
    }

    /**
     * Null text is ignored; otherwise the text is shown through ToastUtil with a mode of 0.
     */
    public final void showToast(String text) {
        if (text == null) {
            return;
        }
        ToastUtil.show(this, text, 0);
    }

    /**
     * Records the outcome and moves on. Pulses stop first; a right answer logs and closes the
     * screen, so the posted Descriptor carries answerState 1. A wrong answer logs, shows the
     * dialog and a message, then advances.
     */
    public final void showResultDialog(boolean isCorrect) {
        FrameLayout blankFour = (FrameLayout) findCachedView(ViewIds.viewBlankFour);
        if (blankFour != null) {
            ViewScaleAnimator.cancelAnimation(blankFour);
        }
        FrameLayout blankThree = (FrameLayout) findCachedView(ViewIds.viewBlankThree);
        if (blankThree != null) {
            ViewScaleAnimator.cancelAnimation(blankThree);
        }

        answerState = isCorrect ? 1 : 2;
        if (isCorrect) {
            // The right and wrong branches each log an extended event with only the name given.
            CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            onBackPressed();
            return;
        }

        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        PromptDialog loadingDialog = this.loadingDialog;
        if (loadingDialog == null) {
            loadingDialog = new PromptDialog(this, null, null, 6, null);
            this.loadingDialog = loadingDialog;
        }
        loadingDialog.show();

        Context context = getApplicationContext();
        String text = getString(StringIds.stringFooter);
        ToastUtil.show(context, text, 0);

        // Not at the last phrase: advance after 500 ms. With 5 phrases and currentIndex 2 the next
        // bound index is 3; at currentIndex 4, or with an empty list, more phrases are requested
        // and handleEvent advances once they arrive.
        if (phrases.size() != 0 && currentIndex != phrases.size() - 1) {
            getViewModel().runDelayed(500L, () -> {
                showNextPhraseAfterDelay(DetailActivity.this);
                return Unit.INSTANCE;
            });
        } else {
            getViewModel().loadPhrases(true, true);
        }
    }

    /**
     * Attaches the header frame (possibly null if the view is missing) to the channel. The Config
     * subclass keeps the base clear behavior and also flags pendingAdvance so the next
     * showCurrentPhrase refreshes the header.
     */
    public final void runEnterAnimation() {
        ChannelRegistry.getAdsChannel().attach((FrameLayout) findCachedView(ViewIds.viewHeaderTitle), new Config() {
            @Override
            public void clear() {
                super.clear();
                pendingAdvance = true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The Descriptor is posted after the back handling, carrying the current answerState, the
        // starting user's nickname and picture, and the current index.
        super.onBackPressed();
        EventBus.getDefault().post(new Descriptor(answerState, userNickName, userPic, currentIndex));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both pulse animations and releases the channel so they do not outlive the screen.
        FrameLayout blankFour = (FrameLayout) findCachedView(ViewIds.viewBlankFour);
        if (blankFour != null) {
            ViewScaleAnimator.cancelAnimation(blankFour);
        }
        FrameLayout blankThree = (FrameLayout) findCachedView(ViewIds.viewBlankThree);
        if (blankThree != null) {
            ViewScaleAnimator.cancelAnimation(blankThree);
        }
        ChannelRegistry.getAdsChannel().release();
    }
}
