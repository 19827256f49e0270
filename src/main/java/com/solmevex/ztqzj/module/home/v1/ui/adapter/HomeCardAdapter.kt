/*
 * Shows BaseHomeCard controllers in a RecyclerView, using each card's cardTypeHashCode as its view
 * type and a shared placeholder type for cards whose isViewVisible is false. updateCard replaces
 * the list and refreshes every row. When a holder is needed, onCreateViewHolder finds the card
 * with that type, initialises it against the parent and wraps the card's own view, so the card
 * object owns the item view. Binding then forwards to the card's onBindView and onUpdateView.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardEmptyBinding

class HomeCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * List order is display order; adapter positions index straight into this list.
     */
    private val cardList: MutableList<BaseHomeCard<*, *, *>> = mutableListOf()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            EmptyViewHolder.generateViewHolder(parent)
        } else {
            // Runs init and then onViewCreated before the ViewHolder constructor reads card.view.
            val cardController = getControllerByType(viewType)?.apply {
                this.init(parent)
                this.onViewCreated()
            }
            // If no card has this type, a placeholder is returned instead of throwing.
            if (cardController == null) EmptyViewHolder.generateViewHolder(parent)
            else ViewHolder(cardController)
        }
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders have nothing to bind.
        if (holder is ViewHolder) {
            val cardController = cardList[position]
            holder.bind(cardController)
        }
    }

    /**
     * All hidden cards share VIEW_TYPE_EMPTY, so they reuse placeholder holders.
     */
    override fun getItemViewType(position: Int): Int {
        val controller = cardList[position]
        return if (controller.isViewVisible) controller.cardTypeHashCode else VIEW_TYPE_EMPTY
    }

    /**
     * Returns the first match, so if two cards share a hash code, only the earlier one is ever
     * used to build holders.
     */
    private fun getControllerByType(viewType: Int): BaseHomeCard<*, *, *>? {
        return cardList.find {
            it.cardTypeHashCode == viewType
        }
    }

    fun updateCard(list: List<BaseHomeCard<*, *, *>>) {
        cardList.clear()
        cardList.addAll(list)
        notifyDataSetChanged()
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun generateViewHolder(parent: ViewGroup): EmptyViewHolder {
                val root =
                    LayoutHomeMapCardEmptyBinding.inflate(parent.inflater(), parent, false).root

                return EmptyViewHolder(root)
            }
        }
    }

    inner class ViewHolder(card: BaseHomeCard<*, *, *>) : RecyclerView.ViewHolder(card.view){
        fun bind(card: BaseHomeCard<*, *, *>) {
            // Skips binding until the card reports its view is initialised.
            if (card.isViewInited()) {
                card.onBindView()
                card.onUpdateView()
            }
        }
    }

    companion object {
        const val VIEW_TYPE_EMPTY = -1
    }
}
