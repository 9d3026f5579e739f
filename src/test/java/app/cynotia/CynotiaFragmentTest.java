/*
 * Hosts CynotiaFragment in a plain FragmentActivity, fills the age, height and weight fields,
 * clicks calculate, and compares the BMI text and the stroke colour RangeIndicatorView draws with
 * for each sex.
 */
package app.cynotia;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carousel.RangeIndicatorView;

import com.stepandroid.gocts.R;

/** The BMI tool: height and weight give the value, and the sex picked sets the bands it falls in. */
@RunWith(RobolectricTestRunner.class)
public class CynotiaFragmentTest {

    @Test
    public void showsTheValueAndItsBandForTheSexPicked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CynotiaFragment()).commitNow();
        ((EditText) host.findViewById(R.id.bmi_age_input)).setText("30");
        ((EditText) host.findViewById(R.id.bmi_height_input)).setText("170");
        ((EditText) host.findViewById(R.id.bmi_weight_input)).setText("71");
        RangeIndicatorView bar = host.findViewById(R.id.bmi_range_indicator);

        host.findViewById(R.id.bmi_calculate_button).performClick(); // female bands: 20-25 normal, up to 32 over
        // 71 / 1.70² = 71 / 2.89 ≈ 24.567, so the first five characters read 24.56; only that
        // prefix is compared, whatever digits or unit follow.
        assertEquals("24.56", ((TextView) host.findViewById(R.id.bmi_value_text)).getText().toString().substring(0, 5));
        // 24.56 lies inside the female normal band of 20-25, and the stroke expected for it is
        // range_mid_fill.
        assertEquals(host.getColor(R.color.range_mid_fill), strokeAfterDraw(bar));

        host.findViewById(R.id.bmi_calculate_button).performClick(); // the second click clears the fields
        assertEquals("", ((EditText) host.findViewById(R.id.bmi_weight_input)).getText().toString());
        ((RadioButton) host.findViewById(R.id.bmi_male)).setChecked(true);
        ((EditText) host.findViewById(R.id.bmi_age_input)).setText("30");
        ((EditText) host.findViewById(R.id.bmi_height_input)).setText("170");
        ((EditText) host.findViewById(R.id.bmi_weight_input)).setText("71");
        host.findViewById(R.id.bmi_calculate_button).performClick(); // male bands: 18.5-24 normal, up to 30 over
        // The same 24.56 is past the male normal limit of 24 but under 30, so the stroke becomes
        // range_mid_stroke.
        assertEquals(host.getColor(R.color.range_mid_stroke), strokeAfterDraw(bar));
    }

    /**
     * Idles the main looper, then draws onto a 400×200 bitmap before reading indicatorStrokePaint,
     * so the colour read is the one the latest draw used.
     */
    private static int strokeAfterDraw(RangeIndicatorView bar) {
        ShadowLooper.idleMainLooper();
        bar.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        return bar.indicatorStrokePaint.getColor();
    }
}
