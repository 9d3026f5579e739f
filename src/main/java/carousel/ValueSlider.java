package carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider over a range of values taken in steps (setRange); it tells its listener each value it
 * moves to.
 */
public class ValueSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private OnValueChangeListener listener;
    private float min;
    private float step = 1f;

    public ValueSlider(Context context) {
        this(context, null);
    }

    public ValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);
        setOnSeekBarChangeListener(this);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range min..max in steps of step and moves the slider to value. */
    public void setRange(float value, float min, float max, float step) {
        this.min = min;
        this.step = step;
        setMax(Math.round((max - min) / step));
        setProgress(Math.round((value - min) / step));
    }

    public float getValue() {
        return min + getProgress() * step;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onValueChange(getValue());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
