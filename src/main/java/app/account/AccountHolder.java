/*
 * Keeps the current AccountInfo in a static field, so every caller reading or writing through
 * INSTANCE shares one value.
 */
package app.account;

import com.weldeza.bridge.mine.bean.AccountInfo;

public final class AccountHolder {
    public static final AccountHolder INSTANCE = new AccountHolder();

    public static AccountInfo accountInfo;

    public final AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public final void setAccountInfo(AccountInfo info) {
        accountInfo = info;
    }
}
