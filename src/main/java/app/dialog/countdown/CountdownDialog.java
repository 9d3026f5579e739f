/*
 * Shows a dialog with the stored count from DailyCounter.instance and a countdown to when the next
 * increment is allowed. Showing it fills the count label and, unless the hour has already passed
 * or the limit is reached, starts a one-second ResetCountdownTimer that rewrites the countdown
 * label. Tapping the action view may increment the counter before dismissing, and every dismissal
 * cancels and drops the timer through the dismiss listener.
 */
package app.dialog.countdown;

import app.bootstrap.StringDecryptor;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.prompt.limit.DailyCounter;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class CountdownDialog extends BaseDialog {

   /**
    * Set only by startCountdown and cleared on dismiss; null while no countdown runs.
    */
   public CountDownTimer countdownTimer;

   // The content view has to exist before the super constructor runs
   private static View inflateView(Context context) {
      // Inflating into a new FrameLayout makes that FrameLayout the returned root, so the dialog
      // receives the wrapper with the layout inside it.
      View view = View.inflate(context, StringResourceIds.dialogCountdown, new FrameLayout(context));
      return view;
   }

   public CountdownDialog(Context context) {
      super(context, inflateView(context), -1, 0, 0, 24, null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.bindClickListeners();
      // Registered here so every dismissal, whether by close icon, action view or the system,
      // stops the running timer.
      this.setOnDismissListener((d) -> onDismissed(this, d));
   }

   @Override
   public void show() {
      super.show();
      // Runs after super.show() so onCreate has already run and the labels can be found by
      // findViewById.
      this.startCountdown();
   }

   public static final void onDismissed(CountdownDialog host, DialogInterface d) {
      CountDownTimer timer = host.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }
      host.countdownTimer = null;
   }

   public final void bindClickListeners() {
      ImageView closeIcon = (ImageView) this.findViewById(IdResourceIds.ivClose);
      if (closeIcon != null) {
         closeIcon.setOnClickListener((v) -> onCloseClicked(this, v));
      }
      FrameLayout actionView = (FrameLayout) this.findViewById(IdResourceIds.flAction);
      // Unlike the close icon, this lookup has no null check, so the layout must contain the
      // action view.
      actionView.setOnClickListener((v) -> onActionClicked(this, v));
   }

   public static final void onCloseClicked(CountdownDialog host, View v) {
      host.dismiss();
   }

   public static final void onActionClicked(CountdownDialog host, View v) {
      String message;
      // Three outcomes: at the limit, toast and dismiss; past the hour, increment, show the new
      // count, toast and dismiss; otherwise dismiss with no toast and no change to the counter.
      if (DailyCounter.instance.isLimitReached()) {
         message = "";
      } else if (DailyCounter.instance.isHourElapsed()) {
         int newCount = DailyCounter.instance.incrementCount();
         TextView countText = (TextView) host.findViewById(IdResourceIds.tvCount);
         if (countText != null) {
            countText.setText(StringDecryptor.decrypt("") + newCount + StringDecryptor.decrypt(""));
         }
         message = "";
      } else {
         host.dismiss();
         return;
      }
      ToastUtil.show(v.getContext(), StringDecryptor.decrypt(message), 0);
      host.dismiss();
   }

   public final void startCountdown() {
      int count = DailyCounter.instance.getCount();
      TextView countText = (TextView) this.findViewById(IdResourceIds.tvCount);
      if (countText != null) {
         countText.setText(StringDecryptor.decrypt("") + count + StringDecryptor.decrypt(""));
      }

      // Either case starts no countdown: the label gets fixed text and countdownTimer is not
      // assigned.
      if (DailyCounter.instance.isHourElapsed() || DailyCounter.instance.isLimitReached()) {
         TextView timerText = (TextView) this.findViewById(IdResourceIds.tvCountdown);
         timerText.setText(StringDecryptor.decrypt(""));
         return;
      }

      // Remaining part of the hour: if the last increment was 20 minutes ago, 3,600,000 -
      // 1,200,000 leaves 2,400,000 ms to count down.
      long duration = 3600000 - (System.currentTimeMillis() - DailyCounter.instance.getLastShownTime());
      this.countdownTimer = new ResetCountdownTimer(duration);
      if (this.countdownTimer != null) {
         this.countdownTimer.start();
      }
   }

   public final class ResetCountdownTimer extends CountDownTimer {

      public ResetCountdownTimer(long remainingMillis) {
         super(remainingMillis, 1000);
      }

      @Override
      public void onTick(long millisUntilFinished) {
         DecimalFormat format = new DecimalFormat(StringDecryptor.decrypt(""));
         // For 2,400,000 ms left, minutes is 40 and seconds 0; for 59,500 ms left, minutes is 0
         // and seconds 59, which takes the seconds-only branch.
         long seconds = millisUntilFinished % 60000 / 1000;
         long minutes = millisUntilFinished % 3600000 / 60000;
         if (minutes == 0) {
            ((TextView) CountdownDialog.this.findViewById(IdResourceIds.tvCountdown))
                .setText(format.format(seconds) + StringDecryptor.decrypt(""));
         } else {
            ((TextView) CountdownDialog.this.findViewById(IdResourceIds.tvCountdown))
                .setText(format.format(minutes) + "" + format.format(seconds) + StringDecryptor.decrypt(""));
         }
      }

      @Override
      public void onFinish() {
         ((TextView) CountdownDialog.this.findViewById(IdResourceIds.tvCountdown)).setText(StringDecryptor.decrypt(""));
      }
   }

}
