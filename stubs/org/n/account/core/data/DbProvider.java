/*
 * Stand-in for the account SDK's content provider (org.n.account.core.data.DbProvider, not served by a
 * registry), whose items the app's app.store.sqlite.ValueProvider reads and writes through the content resolver.
 * Only the member the app calls: the address of its items, on an authority named after the app's package.
 * The SDK's provider is not here and the manifest registers none, so a query there finds nothing and an insert fails.
 */
package org.n.account.core.data;

import android.content.Context;
import android.net.Uri;

public final class DbProvider {
    private DbProvider() {
    }

    public static Uri getItemUri(Context context) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".account").appendPath("item").build();
    }
}
