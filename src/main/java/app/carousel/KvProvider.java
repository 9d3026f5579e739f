/*
 * Uses a content provider's creation as a startup hook that initializes MMKV and publishes one
 * multi-process store, named TemplateToolsBoxKV, through the static KvHolder.mmkv field for other
 * code to read. The data methods insert, delete, update, query and getType only reject a null uri
 * and then return null or -1, so the provider serves no data.
 */
package app.carousel;

import kotlin.jvm.internal.Intrinsics;
import toolbox.KvHolder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

// MMKV key-value 存储初始化提供者
// 借助内容提供者在进程启动时初始化多进程MMKV
public final class KvProvider extends ContentProvider {

    // 插入数据方法，当前不支持插入
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    // 删除数据方法，当前不支持删除
    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }

    // 更新数据方法，当前不支持更新
    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }

    // 获取数据类型方法，返回null表示不支持
    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    // 初始化MMKV并保存多进程实例，在Application.onCreate之前调用
    @Override
    public boolean onCreate() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // MMKV.initialize must come before defaultMMKV, because opening a store needs the storage
        // setup it performs.
        MMKV.initialize(context);
        // MULTI_PROCESS_MODE lets other processes of the app open this same store with
        // cross-process locking.
        MMKV defaultMMKV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "TemplateToolsBoxKV");
        Intrinsics.checkNotNullExpressionValue(defaultMMKV, "defaultMMKV(MMKV.MULTI_P\u2026ODE,\"TemplateToolsBoxKV\")");
        // Code that reads KvHolder.mmkv relies on this assignment having run first; returning true
        // reports that the provider started.
        KvHolder.mmkv = defaultMMKV;
        return true;
    }

    // 查询数据方法，当前不支持查询
    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }
}
