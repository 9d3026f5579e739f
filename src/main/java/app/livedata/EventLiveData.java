/*
 * MutableLiveData specialised to hold ApiResponse values wrapping a payload of type T.
 */
package app.livedata;

import api.response.ApiResponse;

import androidx.lifecycle.MutableLiveData;

public final class EventLiveData<T> extends MutableLiveData<ApiResponse<T>> {
}
