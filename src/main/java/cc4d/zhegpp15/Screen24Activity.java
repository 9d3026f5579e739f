package cc4d.zhegpp15;

import android.app.Activity;
import android.os.Bundle;

public class Screen24Activity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the layout with this id; an unknown id throws at startup.
		setContentView(2131494115);
	}
}
