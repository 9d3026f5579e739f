/*
 * Shows three sliders for timeout, threshold and retry delay, and keeps each value both in an int
 * field and in a text label. onViewCreated loads the stored values, or defaults, and wires each
 * slider to a static setter that truncates the slider's float and updates the field and the label.
 * onPause writes the numbers shown in the labels back to the store, and onDestroy posts the three
 * fields on the default EventBus. View lookups go through a cache that is emptied when the view
 * hierarchy is destroyed.
 */
package app.cynotia;

import app.triples.Triple;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.tabs.IdResourceIds;
import app.client.main.tabs.LayoutResourceIds;
import app.ui.lazy.LazyFragment;

import carousel.ValueSlider;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsFragment extends LazyFragment {
    /**
     * Maps a view id to the view found for it. findView fills it, and onDestroyView empties it so
     * views from a destroyed hierarchy are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Current whole-number values, set on load and on every slider change; onDestroy posts these.
     */
    public int retryDelay;
    public int threshold;
    public int timeout;
    
    public SettingsFragment() {
        // The handler instance is created but not retained.
        new MessageHandler();
    }
    
    public static final void setThreshold(SettingsFragment fragment, float value) {
        // The cast truncates toward zero, so a slider value of 57.9 stores and shows 57. The label
        // is updated only while the view exists.
        int threshold = fragment.threshold = (int) value;
        TextView label = (TextView) fragment.findView(IdResourceIds.thresholdValue);
        if (label != null) {
            label.setText(String.valueOf(threshold));
        }
    }
    
    public static final void setTimeout(SettingsFragment fragment, float value) {
        // Same steps as setThreshold, applied to the timeout field and its label.
        int timeout = fragment.timeout = (int) value;
        TextView label = (TextView) fragment.findView(IdResourceIds.timeoutValue);
        if (label != null) {
            label.setText(String.valueOf(timeout));
        }
    }
    
    public static final void finishActivity(SettingsFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        // Finishes only an attached activity that is not already finishing or destroyed, so a
        // second click after the first does not call finish again.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
    }
    
    public static final void setRetryDelay(SettingsFragment fragment, float value) {
        int retryDelay = fragment.retryDelay = (int) value;
        TextView label = (TextView) fragment.findView(IdResourceIds.retryDelayValue);
        if (label != null) {
            label.setText(String.valueOf(retryDelay));
        }
    }
    
    @Override
    public int getLayoutId(){
        return LayoutResourceIds.settingsFragment;
    }
    
    @Override
    public void initViews(Bundle savedInstanceState){
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        ValueSlider sizeSlider = (ValueSlider) findView(IdResourceIds.timeoutSlider);
        if (sizeSlider != null) {
            // Each slider block registers the setter as listener, loads the stored value (5000
            // here if nothing was saved), then copies that value into the field and the label. The
            // field therefore matches the screen before the user moves anything. The slider gets
            // the value along with 3000, 30000 and 100.
            sizeSlider.setOnValueChangeListener(value -> setTimeout(this, value));
            int savedSize = MmkvStore.accessor.getIntOrDefault(StringDecryptor.decrypt(""), 5000);
            this.timeout = savedSize;
            sizeSlider.setRange(savedSize, 3000.0f, 30000.0f, 100.0f);
            TextView sizeLabel = (TextView) findView(IdResourceIds.timeoutValue);
            if (sizeLabel != null) {
                TextView label = sizeLabel;
                String message = String.valueOf(savedSize);
                label.setText(message);
            }
        }
        ValueSlider marginSlider = (ValueSlider) findView(IdResourceIds.thresholdSlider);
        if (marginSlider != null) {
            marginSlider.setOnValueChangeListener(value -> setThreshold(this, value));
            // Defaults to 50 when nothing is stored; the slider gets 30, 100 and 1 alongside it.
            int savedMargin = MmkvStore.accessor.getIntOrDefault(StringDecryptor.decrypt(""), 50);
            this.threshold = savedMargin;
            marginSlider.setRange(savedMargin, 30.0f, 100.0f, 1.0f);
            TextView marginLabel = (TextView) findView(IdResourceIds.thresholdValue);
            if (marginLabel != null) {
                TextView label = marginLabel;
                String message = String.valueOf(savedMargin);
                label.setText(message);
            }
        }
        ValueSlider paddingInnerSlider = (ValueSlider) findView(IdResourceIds.retryDelaySlider);
        if (paddingInnerSlider != null) {
            paddingInnerSlider.setOnValueChangeListener(value -> setRetryDelay(this, value));
            // Defaults to 3000 when nothing is stored; the slider gets 2000, 10000 and 100
            // alongside it.
            int savedPadding = MmkvStore.accessor.getIntOrDefault(StringDecryptor.decrypt(""), 3000);
            this.retryDelay = savedPadding;
            paddingInnerSlider.setRange(savedPadding, 2000.0f, 10000.0f, 100.0f);
            TextView paddingLabel = (TextView) findView(IdResourceIds.retryDelayValue);
            if (paddingLabel != null) {
                TextView label = paddingLabel;
                String message = String.valueOf(savedPadding);
                label.setText(message);
            }
        }
        ImageView closeButton = (ImageView) findView(IdResourceIds.closeButton);
        closeButton.setOnClickListener(v -> finishActivity(this, v));
    }
    
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Views cached from the old hierarchy must not be reused once a new view is created.
        clearViewCache();
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus bus = EventBus.getDefault();
        // The Triple holds timeout, threshold and retry delay in that order. Subscribers receive
        // whatever values were last loaded or set by a slider.
        bus.post(new Triple(this.timeout, this.threshold, this.retryDelay));
    }
    
    @Override
    public void onPause(){
        super.onPause();
        // Saves from the label text rather than the fields. Each label holds String.valueOf of an
        // int, so parseInt reads back the same number. Writes go in the order threshold, timeout,
        // retry delay.
        MmkvStore.accessor.putInt(StringDecryptor.decrypt(""),
                Integer.parseInt(((TextView) findView(IdResourceIds.thresholdValue)).getText().toString()));
        MmkvStore.accessor.putInt(StringDecryptor.decrypt(""),
                Integer.parseInt(((TextView) findView(IdResourceIds.timeoutValue)).getText().toString()));
        MmkvStore.accessor.putInt(StringDecryptor.decrypt(""),
                Integer.parseInt(((TextView) findView(IdResourceIds.retryDelayValue)).getText().toString()));
    }
    
    /**
     * Returns the cached view when there is one; otherwise it searches the current root view. With
     * no root yet, or no longer, it returns null without caching. Misses are never cached, so a
     * later call searches again.
     */
    public View findView(int viewId){
        Integer key = Integer.valueOf(viewId);
        View result;
        View cached = this.viewCache.get(key);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                result = root.findViewById(viewId);
                if (result != null) {
                    this.viewCache.put(key, result);
                }
            } else {
                result = null;
            }
        } else {
            result = cached;
        }
        return result;
    }
    
    @Override
    public void clearViewCache(){
        this.viewCache.clear();
    }
}
