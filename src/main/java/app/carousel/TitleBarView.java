package app.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stepandroid.gocts.R;

/** A screen's title bar: a back icon on the left, then the views the layout puts in it (the title). */
public class TitleBarView extends LinearLayout {
    private final ImageView leftIcon;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.ic_back);
        leftIcon.setContentDescription(context.getString(R.string.back));
        addView(leftIcon, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }
}
