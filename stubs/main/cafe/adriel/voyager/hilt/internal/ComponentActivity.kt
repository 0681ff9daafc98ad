// Stand-in for voyager-hilt (see ../VoyagerHilt.kt): the activity behind a Compose context.
package cafe.adriel.voyager.hilt.internal

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

val Context.componentActivity: ComponentActivity
    get() = this as? ComponentActivity ?: (this as ContextWrapper).baseContext.componentActivity
