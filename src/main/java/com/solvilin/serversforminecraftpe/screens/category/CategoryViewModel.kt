/*
 * Backs the category browser. getCategories fills a StateFlow of tabs from the full category list,
 * and getAddons builds a paging flow for one category id. Each call to getAddons creates a new
 * Pager and caches it in viewModelScope.
 */
package com.solvilin.serversforminecraftpe.screens.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
open class CategoryViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: CategoryRepository,
    val mineApi: MineApi
) : ViewModel() {
    val locale: Flow<LocaleText> = localeRepository.getLocale()

    /**
     * The browser's tabs: the category, then its sub-categories. Null until loaded; a failed load
     * (the repository logs it) leaves it null.
     */
    private val _categories = MutableStateFlow<List<Category>?>(null)
    val categories: StateFlow<List<Category>?> = _categories.asStateFlow()

    fun getCategories(id: Int) {
        // Each call launches its own request, and whichever finishes last sets the tabs.
        viewModelScope.launch {
            val result = repository.getCategories()
            if (result is ApiSuccess)
                // The category itself comes first, then its direct children. For id 5 and
                // categories A (id 5), B (parent 5) and C (parent 7), the tabs are A, B. An id
                // that matches no category gives only its children, or an empty list.
                _categories.value = result.data.filter { it.id == id } + result.data.filter { it.parent_id == id }
        }
    }

    /**
     * getAddons is open and pages is protected, so a subclass can page add-ons from another source
     * through the same Pager setup.
     */
    open fun getAddons(categoryId: String): Flow<PagingData<Addon>> = pages { repository.getAddons(categoryId, it) }

    /**
     * More is asked for when the list comes within two add-ons of its end.
     */
    protected fun pages(loadPage: suspend (Int) -> List<Addon>): Flow<PagingData<Addon>> =
        Pager(PagingConfig(pageSize = 10, prefetchDistance = 2)) { AddonPagingSource(loadPage) }
            .flow.cachedIn(viewModelScope)
}
