/*
 * Immutable value for one withdrawal tier shown in the UI: its description, level id, level and
 * whether it has been claimed. equals and hashCode cover all four fields, so items can be compared
 * or deduplicated by content.
 */
package app.ui.resources.withdraw;

import app.bootstrap.StringDecryptor;

import java.util.Objects;

/**
 * 可提现项目模型，用于 UI 展示
 */
public final class WithdrawItem {
    
    public final String description;
    public final int levelId;
    public final int level;
    public final boolean isClaimed;
    
    /**
     * The isItClaimed argument is stored as isClaimed. The fields are public final, so the getters
     * return exactly what direct field reads return.
     */
    public WithdrawItem(String description, int levelId, int level, boolean isItClaimed) {
        this.description = description;
        this.levelId = levelId;
        this.level = level;
        this.isClaimed = isItClaimed;
    }
    
    public int getLevelId() {
        return levelId;
    }
    
    public int getLevel() {
        return level;
    }
    
    public boolean isClaimed() {
        return isClaimed;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WithdrawItem)) return false;
        WithdrawItem other = (WithdrawItem) obj;
        return Objects.equals(this.description, other.description) &&
                this.levelId == other.levelId &&
                this.level == other.level &&
                this.isClaimed == other.isClaimed;
    }

    @Override
    public int hashCode() {
        // Folds description, levelId, level and the claimed flag (1 or 0) together with the
        // multiplier 31. These are the same fields that equals checks.
        int result = this.description.hashCode();
        result = 31 * result + this.levelId;
        result = 31 * result + this.level;
        result = 31 * result + (this.isClaimed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + description + StringDecryptor.decrypt("") + levelId + StringDecryptor.decrypt("") + level + StringDecryptor.decrypt("") + isClaimed + ")";
    }
}
