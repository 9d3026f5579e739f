/*
 * Builds the toolbox list from the tool_list layout and wires each of its six entries to the
 * ToolsBoxManage singleton method that opens that tool's screen.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.brilaria.template.tools.ToolsBoxManage;

import com.stepandroid.gocts.R;

/** The toolbox tab (ToolsBoxManage.getDefaultFragment): one entry per tool, each opening its screen. */
public class DefaultToolFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View root = inflater.inflate(R.layout.tool_list, container, false);
        ToolsBoxManage tools = ToolsBoxManage.INSTANCE;
        // requireContext runs inside each listener, at click time, so it takes the context the
        // fragment is attached to then, and it throws if the fragment has been detached.
        root.findViewById(R.id.tool_decibel).setOnClickListener(v -> tools.goDecibelActivity(requireContext()));
        root.findViewById(R.id.tool_scratch).setOnClickListener(v -> tools.goGuaHuaActivity(requireContext()));
        root.findViewById(R.id.tool_protractor).setOnClickListener(v -> tools.goProtractorActivity(requireContext()));
        root.findViewById(R.id.tool_ruler).setOnClickListener(v -> tools.goRulerActivity(requireContext()));
        root.findViewById(R.id.tool_measure_help).setOnClickListener(v -> tools.goSmartMeasureHelpActivity(requireContext()));
        root.findViewById(R.id.tool_spirit).setOnClickListener(v -> tools.goSpiritActivity(requireContext()));
        return root;
    }
}
