/*
 * Calculates a body-mass index from height and weight typed into text fields, and shows it on a
 * RangeIndicatorView and a formatted label. On view creation, setupListeners first draws the
 * indicator from a weight and height read from MmkvStore. It then wires a radio group that sets
 * selectedGender and a single button that alternates between computing and clearing. The button's
 * mode lives in resultShown: computing locks the inputs through setInputsFocusable and calls
 * refreshLayout, and the next press empties and unlocks them.
 */
package app.cynotia

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.analytics.events.ResourceUtilsKt
import app.bootstrap.StringDecryptor
import app.carousel.RangeIndicatorView
import app.kv.store.MmkvStore
import app.tabs.IdResourceIds
import app.tabs.StringResourceIds
import app.toast.ToastUtil
import app.ui.lazy.LazyFragment
import java.text.DecimalFormat
import kotlinx.coroutines.runBlocking

class CynotiaFragment : LazyFragment() {

    override fun getLayoutId(): Int = StringResourceIds.stringRes16

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here rather than in initViews because every lookup goes through
        // requireView, which needs the created view.
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * True while a result is displayed, which turns the next button press into a reset instead of
     * a calculation.
     */
    private var resultShown = false
    /**
     * Set to 1 when idRes035 is checked, 0 for any other id; refreshLayout uses it to pick the
     * threshold set.
     */
    private var selectedGender: Int = 1

    private fun setupListeners() {
        val indicator = requireView().findViewById<RangeIndicatorView>(IdResourceIds.idRangeIndicator)
        val weight = MmkvStore.accessor.getFloat(StringDecryptor.decrypt(""))
        val height = MmkvStore.accessor.getFloat(StringDecryptor.decrypt(""))
        // Dividing height squared by 10000 treats height as centimetres.
        val bmi = weight / ((height * height).toDouble() / 10000)
        indicator.updateValues(25f, 20f, 32f, bmi.toFloat(), selectedGender)

        requireView().findViewById<RadioGroup>(IdResourceIds.idRes099).setOnCheckedChangeListener { _, checkedId ->
            selectedGender = if (checkedId == IdResourceIds.idRes035) 1 else 0
        }
        // Clearing before checking idRes080 makes the listener fire for the default choice, so
        // selectedGender matches the group's state from the start.
        requireView().findViewById<RadioGroup>(IdResourceIds.idRes099).clearCheck()
        requireView().findViewById<RadioGroup>(IdResourceIds.idRes099).check(IdResourceIds.idRes080)

        requireView().findViewById<TextView>(IdResourceIds.idCalculateButton).setOnClickListener {
            // The reset branch runs first and returns, so a press while a result is shown never
            // recalculates.
            if (resultShown) {
                requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes051).setText("")
                requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes034).setText("")
                requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes033).setText("")
                requireView().findViewById<TextView>(IdResourceIds.idCalculateButton).text = StringDecryptor.decrypt("")
                setInputsFocusable(true)
                resultShown = false
                return@setOnClickListener
            }

            val ctx = context ?: return@setOnClickListener
            val nameStr = requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes051).text.toString()
            // Each field is checked in order (idRes051, then idRes034, then idRes033), and only
            // the first empty one is reported.
            if (nameStr.isEmpty()) {
                ToastUtil.show(ctx, StringDecryptor.decrypt(""), 0)
                return@setOnClickListener
            }
            val heightStr = requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes034).text.toString()
            if (heightStr.isEmpty()) {
                ToastUtil.show(ctx, StringDecryptor.decrypt(""), 0)
                return@setOnClickListener
            }
            val weightStr = requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes033).text.toString()
            if (weightStr.isEmpty()) {
                ToastUtil.show(ctx, StringDecryptor.decrypt(""), 0)
                return@setOnClickListener
            }
            // Inputs are locked before the result is drawn, so the shown value cannot drift from
            // the field contents until reset.
            setInputsFocusable(false)
            val h = ResourceUtilsKt.parseIntOrZero(heightStr)
            val w = ResourceUtilsKt.parseIntOrZero(weightStr)
            // For h = 170 and w = 65: 28900 / 10000 = 2.89, and 65 / 2.89 ≈ 22.49. A height that
            // parses to zero or less gives 0.0 instead of an infinite or NaN value.
            val bmi = if (h > 0) w / ((h * h).toDouble() / 10000) else 0.0
            refreshLayout(bmi)
            requireView().findViewById<TextView>(IdResourceIds.idCalculateButton).text = StringDecryptor.decrypt("")
            resultShown = true
        }

        // The indicator passes back text that is written straight into idRes039.
        indicator.setOnRefreshValueListener { newBmi ->
            requireView().findViewById<TextView>(IdResourceIds.idRes039).text = newBmi
        }
    }

    private fun refreshLayout(bmi: Double) {
        // runBlocking holds the calling thread until the block finishes; nothing inside suspends,
        // so it runs inline.
        runBlocking {
            val indicator = requireView().findViewById<RangeIndicatorView>(IdResourceIds.idRangeIndicator)
            // Thresholds: (25, 20, 32) when selectedGender is 0, else (24, 18.5, 30)
            val thresholds = if (selectedGender == 0) floatArrayOf(25f, 20f, 32f) else floatArrayOf(24f, 18.5f, 30f)
            indicator.updateValues(thresholds[0], thresholds[1], thresholds[2], bmi.toFloat(), selectedGender)
            val format = DecimalFormat(StringDecryptor.decrypt(""))
            val tv = requireView().findViewById<TextView>(IdResourceIds.idRes081)
            tv.text = format.format(bmi).toString()
        }
    }

    /**
     * Sets both focus flags, so a locked field takes focus neither from keys nor from touch.
     */
    private fun setInputsFocusable(focusable: Boolean) {
        requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes051).apply {
            isFocusable = focusable
            isFocusableInTouchMode = focusable
        }
        requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes033).apply {
            isFocusable = focusable
            isFocusableInTouchMode = focusable
        }
        requireView().findViewById<AppCompatEditText>(IdResourceIds.idRes034).apply {
            isFocusable = focusable
            isFocusableInTouchMode = focusable
        }
    }
}
