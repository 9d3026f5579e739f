package app.carousel;

import android.widget.TextView;

import toolbox.BaseToolActivity;

import com.stepandroid.gocts.R;

/** A toolbox screen (ToolsBoxManage); the tree holds no more of this tool than its name: a titled page. */
public class RulerActivity extends BaseToolActivity {

    @Override
    public int getLayoutId() {
        return R.layout.tool_page;
    }

    @Override
    public void setupListeners() {
        ((TextView) findViewById(R.id.tool_title)).setText(R.string.tool_ruler);
        ((TitleBarView) findViewById(R.id.tool_title_bar)).setLeftIconOnClickListener(v -> finish());
    }
}
