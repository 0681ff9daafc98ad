// Stand-in for voyager-hilt (not served by any registry): view models come from the activity's
// default factory, through which the app creates them.
package cafe.adriel.voyager.hilt

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.hilt.internal.componentActivity
import cafe.adriel.voyager.core.screen.Screen

object VoyagerHiltViewModelFactories {
    /**
     * Ignores delegateFactory and returns the activity's default factory, unlike voyager-hilt,
     * which builds a Hilt factory falling back to it.
     */
    fun getVoyagerFactory(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

@Composable
inline fun <reified T : ViewModel> Screen.getViewModel(): T {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current as HasDefaultViewModelProviderFactory
    val store = checkNotNull(LocalViewModelStoreOwner.current).viewModelStore
    return remember(T::class) {
        val factory = VoyagerHiltViewModelFactories.getVoyagerFactory(
            context.componentActivity, owner.defaultViewModelProviderFactory
        )
        ViewModelProvider(store, factory, owner.defaultViewModelCreationExtras)[T::class.java]
    }
}
