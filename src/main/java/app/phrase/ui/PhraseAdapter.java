/*
 * Binds PhraseBean rows into a list with two row types. Type 1 rows get the user's avatar,
 * nickname, a formatted sentence and up to eight word slots, while every other type gets only
 * avatar and nickname. For each slot, convert calls bindBlankItem with a question position, which
 * writes a word into a text slot or a marker image into an image slot. Views missing from a layout
 * come back null from getViewOrNull and are skipped.
 */
package app.phrase.ui;

import app.bootstrap.StringDecryptor;
import app.core.image.loader.ImageLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.util.Arrays;
import java.util.List;

public final class PhraseAdapter extends BaseMultiItemQuickAdapter<PhraseBean, BaseViewHolder> {

    public PhraseAdapter() {
        super(null);
        // The item's own type picks the layout: type 1 uses the text-row layout and type 2 the
        // image-row layout.
        addItemType(1, ItemLayouts.layoutPhraseText);
        addItemType(2, ItemLayouts.layoutPhraseImage);
    }

    /**
     * Only the first entry of blank_index counts as the blank, so a null list, an empty list or a
     * null entry means no slot is the blank. Views of any other class, and null views, fall
     * through both branches untouched.
     */
    public final void bindBlankItem(View v, int index, PhraseBean item) {
        Integer blankIndex0;
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            List<String> question = item.getQuestion();
            // getOrNull returns null for an index past the end, so a three-word question leaves
            // slot 3 with empty text instead of throwing.
            textView.setText(question != null ? CollectionsKt.getOrNull(question, index) : null);
            // With blank_index [2], index 2 gives 1, which XORs to 0, so that slot goes GONE;
            // index 0 gives 0, which XORs to 1, so that slot stays VISIBLE.
            List<Integer> blankIndex = item.getBlank_index();
            // La parola nella posizione vuota viene nascosta
            textView.setVisibility((((blankIndex == null || (blankIndex0 = CollectionsKt.getOrNull(blankIndex, 0)) == null || blankIndex0.intValue() != index) ? 0 : 1) ^ 1) == 0 ? View.GONE : View.VISIBLE);
        } else if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            List<Integer> blankIndex2 = item.getBlank_index();
            int blankIndex0a = (blankIndex2 == null || (blankIndex0 = CollectionsKt.getOrNull(blankIndex2, 0)) == null || blankIndex0.intValue() != index) ? 0 : 1;
            // The slot at the blank position gets drawableBlankFilled and every other slot gets
            // drawableBlankEmpty.
            imageView.setImageResource(blankIndex0a == 0 ? DrawableIds.drawableBlankEmpty : DrawableIds.drawableBlankFilled);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, PhraseBean item) {
        // These are Kotlin null checks: a null holder or item throws NullPointerException here.
        Intrinsics.checkNotNullParameter(helper, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt(""));
        String question;
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 1) {
            ImageView imageView = (ImageView) helper.getViewOrNull(ViewIds.viewAvatar);
            if (imageView != null) {
                RoboUserBean user = item.getUser();
                ImageLoader.load(imageView, user != null ? user.getPic() : null);
            }
            TextView textView = (TextView) helper.getViewOrNull(ViewIds.viewNickname);
            if (textView != null) {
                RoboUserBean user = item.getUser();
                textView.setText(user != null ? user.getNickName() : null);
            }
            // The sentence is the nickname format string filled with the user's nickname; a
            // missing user passes null as the format argument.
            String string = helper.itemView.getContext().getString(StringIds.stringNicknameFormat);
            Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt(""));
            RoboUserBean user = item.getUser();
            question = String.format(string, Arrays.copyOf(new Object[]{user != null ? user.getNickName() : null}, 1));
            Intrinsics.checkNotNullExpressionValue(question, StringDecryptor.decrypt(""));
            TextView textView2 = (TextView) helper.getViewOrNull(ViewIds.viewSentence);
            if (textView2 != null) {
                textView2.setText(question);
            }
            // Two groups of four views both cover question positions 0 to 3; whether each view is
            // a TextView or an ImageView decides what it shows.
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption0), 0, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption1), 1, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption2), 2, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption3b), 3, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption3), 0, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption4), 1, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption5), 2, item);
            bindBlankItem(helper.getViewOrNull(ViewIds.viewOption7), 3, item);
        } else {
            ImageView imageView = (ImageView) helper.getViewOrNull(ViewIds.viewAvatar);
            if (imageView != null) {
                RoboUserBean user3 = item.getUser();
                ImageLoader.load(imageView, user3 != null ? user3.getPic() : null);
            }
            TextView textView3 = (TextView) helper.getViewOrNull(ViewIds.viewNickname);
            if (textView3 != null) {
                RoboUserBean user2 = item.getUser();
                textView3.setText(user2 != null ? user2.getNickName() : null);
            }
        }

    }
}
