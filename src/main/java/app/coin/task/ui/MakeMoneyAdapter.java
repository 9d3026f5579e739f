/*
 * Binds TaskRecord rows into a quick-adapter list that uses the itemLayout row. Each new view
 * holder has its icon resized once, based on the screen width. Each bind sets the title text and
 * picks the icon from the record's left count and double flag. It also tints the title when that
 * count is not zero.
 */
package app.coin.task.ui;

import app.coin.task.TaskRecord;

import ui.screen.metrics.ScreenSize;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * MakeMoneyAdapter
 * 任务列表适配器，任务项图标尺寸按屏幕宽度自适应
 */
public final class MakeMoneyAdapter extends BaseQuickAdapter<TaskRecord, BaseViewHolder> {

    public MakeMoneyAdapter() {
        // The adapter starts with no data (null), and rows are supplied later through the base
        // adapter.
        super(StringIds.itemLayout, null);
    }
    
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Sizing here rather than in convert runs once per created holder, not again on every
        // rebind.
        adjustImageSize(viewHolder);
        return viewHolder;
    }
    
    /**
     * On a 1080 px wide screen the width is 1080 × 0.186 = 200.88, stored as 200. The height is
     * 200.88 / 0.8375 ≈ 239.86, stored as 239. The height is computed from the unrounded width.
     */
    public final void adjustImageSize(BaseViewHolder viewHolder) {
        // 设置任务项图标宽高
        ImageView statusIcon = viewHolder.getView(ViewIds.iconView);
        
        // 图标宽度占屏幕宽度的18.6%
        float iconWidth = ScreenSize.instance.getWidth(getContext()) * 0.186f;
        
        // 获取图标的布局参数，并设置宽度和高度
        ViewGroup.LayoutParams params = statusIcon.getLayoutParams();
        params.width = (int) iconWidth;
        // 高度按宽高比0.8375计算
        params.height = (int) (iconWidth / 0.8375);
        // 更新布局参数，使图标显示为指定大小
        statusIcon.setLayoutParams(params);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, TaskRecord taskRecord) {
        ImageView imageView = viewHolder.getView(ViewIds.iconView);
        // 设置任务标题文本
        TextView titleTextView = viewHolder.getView(ViewIds.titleView);
        titleTextView.setText(taskRecord.getStartHour());
        
        // 获取任务双倍奖励标志
        boolean doubleReward = taskRecord.isDoubleFlag();
        
        // 根据任务等待时间设置不同的图标
        long waitTime = taskRecord.getLeftCount();
        // For example, a count of 0 with the double flag set shows checkedIcon, 3 shows upIcon and
        // -2 shows downIcon. Only the non-zero branch sets a text color; the zero branch leaves
        // the title color as it already is.
        if (waitTime == 0) {
            // 等待时间为0，根据双倍标志显示不同图标
            imageView.setImageResource(
                    doubleReward ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon
            );
        } else {
            // 根据等待时间的正负设置不同图标
            imageView.setImageResource(
                    waitTime > 0 ? DrawableIds.upIcon : DrawableIds.downIcon
            );
            // 设置标题文字颜色
            titleTextView.setTextColor(
                    ContextCompat.getColor(getContext(), ColorIds.highlightColor)
            );
        }
    }
}
