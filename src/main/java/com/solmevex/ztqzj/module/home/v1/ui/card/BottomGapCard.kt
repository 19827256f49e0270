/*
 * Spacer card with a configurable height (8 dp by default) and background color. It carries no
 * data and requests nothing, and only onViewCreated does any work, applying the size and color.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.graphics.Color
import android.view.ViewGroup

import androidx.annotation.ColorInt

import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.EmptyCardEntity
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardBottomGapBinding

class BottomGapCard(
    private val height: Int = getDp(8).toInt(),
    @ColorInt
    private val color: Int = Color.parseColor("#FFF5F5F5")
) : BaseHomeCard<EmptyCardEntity, LayoutHomeMapCardBottomGapBinding, MapViewModel.CardIntent>() {
    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardBottomGapBinding {
        return LayoutHomeMapCardBottomGapBinding.inflate(rootLayout.inflater(), rootLayout, false)
    }

    override val cardType: HomeCardType
        get() = HomeCardType.BOTTOM_GAP
    /**
     * Height and color go into the hash, so gaps of 8 and 16 pixels, or with different colors, get
     * distinct values.
     */
    override val cardTypeHashCode: Int
        get() = "${cardType}_height_${height}_color_${color}".hashCode()

    override fun recycle() {
    }

    override fun onViewCreated() {
        // This relies on the root already having layout params, which inflating with a parent
        // provides. Assigning them back makes the view apply the new height.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            // The labels are needed because the LayoutParams and the card both have a height.
            this@apply.height = this@BottomGapCard.height
        }
        binding.root.setBackgroundColor(color)
    }

    override fun onUpdateView() {

    }

    override val requestIntent: List<MapViewModel.CardIntent>
        get() = arrayListOf()
}
