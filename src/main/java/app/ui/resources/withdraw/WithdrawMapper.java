/*
 * Turns the daily entries of a WithdrawStatus into display items. An entry is marked claimed when
 * TaskStateHolder's shared extra data holds a non-null value under its level id written as a
 * string.
 */
package app.ui.resources.withdraw;

import app.coin.task.TaskStateHolder;

import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.stepcount.mine.bean.WithdrawStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现状态映射器，将 WithdrawInfo 转换为 UI 友好的 WithdrawItem
 */
public final class WithdrawMapper {

    /**
     * 将 WithdrawStatus 转换为 WithdrawItem 列表
     *
     * @param withdrawStatus 提现状态数据
     * @return 提现项目列表
     */
    public static List<WithdrawItem> toWithdrawItems(WithdrawStatus withdrawStatus) {
        List<WithdrawItem> items = new ArrayList<>();

        // Output keeps the order of the daily list, and an empty list gives an empty result. A
        // null status, info or daily list throws NullPointerException.
        for (WithdrawBean item : withdrawStatus.getWithdrawInfo().getDaily()) {
            String description = item.getDesc();
            int levelId = item.getLevel_id();
            int level = item.getLevel();
            // extraData 中存在对应 levelId 的条目时视为已领取
            boolean isClaimed = false;
            // The map is read again for each entry, and when it is null, that entry stays
            // unclaimed.
            Map<?, ?> extraData = TaskStateHolder.INSTANCE.getExtraData();
            if (extraData != null) {
                // Lookup uses the text key: levelId 7 checks "7", so an Integer key 7 would not
                // match.
                Object extra = extraData.get(String.valueOf(levelId));
                isClaimed = extra != null;
            }
            
            items.add(new WithdrawItem(description, levelId, level, isClaimed));
        }
        
        return items;
    }

}
