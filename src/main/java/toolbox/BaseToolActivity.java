package toolbox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the toolbox's screens: shows the tool's layout, then lets it find its views and set its listeners. */
public abstract class BaseToolActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public void setupListeners() {
    }

    public void startRecording() {
    }

    public boolean isNeedleEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        setupListeners();
    }
}
