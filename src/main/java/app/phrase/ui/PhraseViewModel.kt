/*
 * Drives a phrase feed by fetching a user list and then phrase content through the store, keeping
 * the results in the shared PhraseStore singleton and publishing each change as a Result on
 * stateLiveData. Users must be loaded first, because each parsed phrase is given a random user
 * from PhraseStore.users. loadPhrases replaces the feed or appends to it. loadNextPage moves
 * PhraseStore.position through the phrases and copies them into favoritePhrases, with
 * selectedIndex limiting how far it can advance.
 */
package app.phrase.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.store.StoreProvider
import app.viewmodel.BaseViewModel
import app.bootstrap.StringDecryptor
import app.net.call.Callback2
import api.response.ApiResponse
import app.core.phrase.state.Result
import app.promotion.api2.ContentTask
import app.promotion.api2.NicknameTask
import com.weldeza.pharse.bean.PhraseBean
import com.weldeza.pharse.bean.RoboUserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sdk.util.AppInfo
import kotlin.random.Random

class PhraseViewModel : BaseViewModel() {
    val stateLiveData = MutableLiveData<Result>()

    // region Init
    fun loadUsers() {
        StoreProvider.INSTANCE.getStore(AppInfo.getContext()).request(NicknameTask(), object : Callback2<ApiResponse<List<RoboUserBean>>> {
            override fun onResult(response: ApiResponse<List<RoboUserBean>>?) {
                val list = response?.data
                // An empty user list counts as a failure, so phrases are fetched only when at
                // least one user exists to assign to them.
                if (list == null || list.isEmpty()) onError(response, -10001, StringDecryptor.decrypt(""))
                else {
                    PhraseStore.instance.users.addAll(list)
                    loadPhrases(false, false)
                }
            }

            override fun onError(response: ApiResponse<List<RoboUserBean>>?, errorCode: Int, message: String) {
                // A failed user load always reports Flag(false), matching a non-append phrase
                // failure.
                stateLiveData.value = Result.Flag(false)
            }
        })
    }
    // endregion

    // region Phrases
    fun loadPhrases(append: Boolean = false, rebuild: Boolean = false) {
        // A fresh load or a rebuild shows Empty before the request. A plain append keeps the
        // current list on screen.
        if (!append || rebuild) stateLiveData.value = Result.Empty.INSTANCE
        StoreProvider.INSTANCE.getStore(AppInfo.getContext()).request(ContentTask(), object : Callback2<ApiResponse<List<Any>>> {
            override fun onResult(response: ApiResponse<List<Any>>?) {
                val list = response?.data
                if (list == null) onError(null, -10001, StringDecryptor.decrypt(""))
                else parsePhrases(list, append, rebuild)
            }

            override fun onError(response: ApiResponse<List<Any>>?, errorCode: Int, message: String) {
                // The Flag carries the append mode, so observers can tell a failed first load from
                // a failed page fetch.
                stateLiveData.value = Result.Flag(append)
            }
        })
    }

    private fun parsePhrases(items: List<Any>, append: Boolean, rebuild: Boolean) {
        // viewModelScope runs on the main dispatcher, so setting stateLiveData.value directly
        // inside this block is allowed.
        viewModelScope.launch {
            val parsed = ArrayList<PhraseBean>()
            items.forEach { raw ->
                val entry = raw as? Map<*, *> ?: return@forEach
                // The flag must be a Double equal to 1. A missing flag, a non-Double value or any
                // other number skips the entry.
                val isPhraseFlag = (entry[StringDecryptor.decrypt("")] as? Double)?.toInt() ?: return@forEach
                if (isPhraseFlag != 1) return@forEach
                val messageParts = entry.readStringList(StringDecryptor.decrypt("")) ?: return@forEach
                val prompt = entry.readStringList(StringDecryptor.decrypt("")) ?: return@forEach
                // A missing or non-Double limit becomes 0, while a missing list field drops the
                // whole entry.
                val limit = (entry.readInteger(StringDecryptor.decrypt("")) ?: 0)
                val indices = entry.readIntList(StringDecryptor.decrypt("")) ?: return@forEach
                // With no users the index is 0 and getOrNull below returns null, so the phrase has
                // no user.
                val nickIndex = if (PhraseStore.instance.users.size > 0) Random.nextInt(PhraseStore.instance.users.size) else 0
                val phrase = PhraseBean(messageParts, prompt, limit, isPhraseFlag, indices, 1)
                phrase.user = PhraseStore.instance.users.getOrNull(nickIndex) ?: PhraseStore.instance.users.getOrNull(0)
                parsed.add(phrase)
            }
            if (!append) {
                if (parsed.isEmpty()) stateLiveData.value = Result.Pending.INSTANCE
                else {
                    PhraseStore.instance.phrases.clear()
                    PhraseStore.instance.phrases.addAll(parsed)
                    PhraseStore.instance.position = 0
                    PhraseStore.instance.selectedIndex = 1
                    // A fresh load appends only the first phrase to favoritePhrases without
                    // clearing it. position 0 and selectedIndex 1 mark that phrase as shown.
                    PhraseStore.instance.favoritePhrases.add(parsed[0])
                    stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, 0, true)
                }
                return@launch
            }
            if (parsed.isNotEmpty()) {
                PhraseStore.instance.phrases.addAll(parsed)
                // An append without rebuild resumes paging, so a fetch started by loadNextPage
                // continues advancing once the new phrases arrive.
                if (rebuild) stateLiveData.value = Result.Value(false, parsed, PhraseStore.instance.favoritePhrases.size - 1, false) else loadNextPage()
            } else stateLiveData.value = Result.Flag(append)
        }
    }
    // endregion

    // region Pagination
    fun appendPendingPhrases() {
        // Copies every phrase after position into favoritePhrases at once. position itself is left
        // unchanged.
        val pending = PhraseStore.instance.phrases.subList(PhraseStore.instance.position + 1, PhraseStore.instance.phrases.size)
        PhraseStore.instance.favoritePhrases.addAll(pending)
        stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, 0, true)
    }

    fun resetPaging() {
        PhraseStore.instance.selectedIndex = 0
    }

    fun loadNextPage() {
        // selectedIndex 3 ends paging until resetPaging is called.
        if (PhraseStore.instance.selectedIndex >= 3) return
        // With no phrase after position, more are fetched. parsePhrases then calls this method
        // again.
        if (PhraseStore.instance.phrases.size <= PhraseStore.instance.position + 1) {
            loadPhrases(true)
            return
        }
        PhraseStore.instance.position++
        PhraseStore.instance.selectedIndex++
        PhraseStore.instance.favoritePhrases.add(PhraseStore.instance.phrases[PhraseStore.instance.position])
        // Example: after a fresh load (position 0, selectedIndex 1), one call moves to position 1
        // and selectedIndex 2, then to position 2 and selectedIndex 3, adding two phrases.
        if (PhraseStore.instance.position >= PhraseStore.instance.selectedIndex && PhraseStore.instance.selectedIndex == 1) {
            stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, PhraseStore.instance.favoritePhrases.size - 1, true)
            return
        }
        if (PhraseStore.instance.selectedIndex >= 3) {
            stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, PhraseStore.instance.favoritePhrases.size - 1, true)
            return
        }
        // Publishes what has been added so far before fetching more.
        if (PhraseStore.instance.phrases.size <= PhraseStore.instance.position + 1) {
            stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, PhraseStore.instance.favoritePhrases.size - 1, true)
            loadPhrases(true)
            return
        }
        PhraseStore.instance.position++
        PhraseStore.instance.selectedIndex++
        PhraseStore.instance.favoritePhrases.add(PhraseStore.instance.phrases[PhraseStore.instance.position])
        stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, PhraseStore.instance.favoritePhrases.size - 1, true)
    }
    // endregion

    fun addPhraseForUser(nickIndex: Int, user: RoboUserBean) {
        // Adds a phrase that has only a user and type 2. PhraseStore.phrases and position are
        // untouched.
        val phrase = PhraseBean(type = 2, itemType = 2)
        phrase.user = user
        PhraseStore.instance.favoritePhrases.add(phrase)
        stateLiveData.value = Result.Value(false, PhraseStore.instance.favoritePhrases, PhraseStore.instance.favoritePhrases.size - 1, false)
    }

    fun runDelayed(delayMs: Long, block: (() -> Unit)?) {
        viewModelScope.launch {
            delay(delayMs)
            // viewModelScope is cancelled when the ViewModel is cleared, so the block does not run
            // after that.
            withContext(Dispatchers.Main) { block?.invoke() }
        }
    }

    // region JSON helpers
    @Suppress("UNCHECKED_CAST")
    private fun Map<*, *>.readStringList(key: String): ArrayList<String>? = this[key] as? ArrayList<String>
    /**
     * Any Number is accepted, so 3.0 and 3 both give 3. A non-Number element throws.
     */
    private fun Map<*, *>.readIntList(key: String): List<Int>? = (this[key] as? ArrayList<*>)?.map { (it as Number).toDouble().toInt() }
    /**
     * Only a Double is read. An Int value gives null.
     */
    private fun Map<*, *>.readInteger(key: String): Int? = (this[key] as? Double)?.toInt()
    // endregion
}
