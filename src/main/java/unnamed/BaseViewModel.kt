package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellatra.base.mvvm.exception.ApiResultException

/**
 * View model of an MvvmBaseActivity: its screen shows loading while [loading] is true and handles
 * each [error].
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<ApiResultException>()
}
