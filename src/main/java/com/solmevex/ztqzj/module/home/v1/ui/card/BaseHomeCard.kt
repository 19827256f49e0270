/*
 * Base for home cards that each pair an entity of parsed data, a data-binding view and a list of
 * request intents. init must run before binding, context or view are read, because _binding is
 * lateinit; isViewInited lets callers check first. The entity is built by reflection on first use,
 * and fillData hands each raw result list to it. setCity only stores the city for subclasses to
 * read.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.solmevex.ztqcorelib.core.data.bean.PackLocalCity
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardIntent

import java.lang.reflect.ParameterizedType

abstract class BaseHomeCard<T : ICardEntity, V : ViewDataBinding, I : ICardIntent> {
    abstract val cardType: HomeCardType
    /**
     * The default hashes the enum constant's name, so renaming a constant changes this value.
     * Subclasses can override it to tell apart variants of one type.
     */
    open val cardTypeHashCode: Int
        get() = cardType.toString().hashCode()

    protected lateinit var _binding: V
    protected val binding: V
        get() = _binding

    // Instantiates the entity class given as the first type argument of the concrete card
    private val entityLazy = lazy {
        // This cast only holds when the concrete card directly extends BaseHomeCard with real type
        // arguments. The entity class also needs a no-argument constructor; otherwise the first
        // read of entity throws.
        @Suppress("UNCHECKED_CAST")
        ((this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
            .getDeclaredConstructor().newInstance()
    }
    protected val entity: T
        get() = entityLazy.value

    private inline fun <reified T : Any> initEntity(): T {
        return T::class.java.getConstructor().newInstance()
    }

    protected val context: Context
        get() = _binding.root.context

    protected abstract fun initViewBinding(rootLayout: ViewGroup): V
    abstract fun recycle()

    fun fillData(list: List<Any?>) {
        entity.fillData(list)
    }

    fun init(rootLayout: ViewGroup) {
        // The binding is assigned before onViewCreated so that subclass hooks can already use
        // binding and context.
        this._binding = initViewBinding(rootLayout)
        onViewCreated()
    }

    abstract fun onViewCreated()

    open fun onBindView() {

    }

    protected var currentCity: PackLocalCity? = null

    fun setCity(city: PackLocalCity) {
        currentCity = city
    }

    abstract val requestIntent: List<I>
    val view: View
        get() = _binding.root
    /**
     * Cards count as visible unless a subclass overrides this.
     */
    open val isViewVisible: Boolean
        get() {
            return true
        }

    fun isViewInited() = ::_binding.isInitialized

    abstract fun onUpdateView()
}
