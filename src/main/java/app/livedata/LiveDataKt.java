package app.livedata;

import app.bootstrap.StringDecryptor;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class LiveDataKt {
    public static final void callWith(CQCQUCQQ_2 callback1, Object obj) {
        DQ_2.OQOUQDD(callback1, StringDecryptor.decrypt(""));
        callback1.invoke(obj);
    }

    public static final <T> void observeEvent(LifecycleOwner owner, LiveData<T> data, CQCQUCQQ_2<? super T, CO_2> callback1) {
        DQ_2.OQOUQDD(owner, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(data, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(callback1, StringDecryptor.decrypt(""));
        data.observe(owner, t -> LiveDataKt.callWith(callback1, t));
    }
}
